/*
 * Plain holder for one selectable division with a name, type, level, index and an int drawable
 * value; DivisionOptions finds the selected division by comparing type with its active selection.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class Division {
    private String name;
    private String type;
    private int level;
    private int index;
    private int drawable;

    public Division(String name, String type, int level, int index, int drawable) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.index = index;
        this.drawable = drawable;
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

    public int getIndex() {
        return index;
    }

    public int getDrawable() {
        return drawable;
    }
}
