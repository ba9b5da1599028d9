/*
 * Plain holder for one selectable competition with a name, type, level, url and language key.
 * CompetitonOptions finds the selected item by comparing its type with the active selection.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class Competition {

    private String name;
    private String type;
    private int level;
    private String url;
    private String lang_key;

    public Competition(String name, String type, int level, String url, String lang_key) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.url = url;
        this.lang_key = lang_key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    public String getLangKey() {
        return lang_key;
    }
}
