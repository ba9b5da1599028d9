/*
 * Read-only scorer entry holding an avatar, an int minute and a message, with the minute handed
 * out as display text.
 */
package com.veldanix.ligaultras.api.match.model;

public class Scorer {

    private String avatar;
    private int minute;
    private String message;

    public Scorer(String avatar, int minute, String message) {
        this.avatar = avatar;
        this.minute = minute;
        this.message = message;
    }

    /**
     * Appends an apostrophe to the stored int, so a minute of 45 returns "45'" and 0 returns "0'".
     */
    public String getMinute() {
        return (minute + "'");
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar() {
        return avatar;
    }
}
