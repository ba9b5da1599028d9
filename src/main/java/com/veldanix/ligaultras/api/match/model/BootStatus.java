/*
 * Holds a player's boot level and influence percent, read from the JSON keys level and percent. It
 * derives an enum level from the integer so callers can step the level up locally.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class BootStatus {

    private Level bootLevel;

    @SerializedName("level")
    private Integer bootLevelInt;

    @SerializedName("percent")
    private Integer bootInfluencePercent;

    public BootStatus(Integer bootLevelInt, Integer bootInfluencePercent) {
        this.bootLevel = Level.getBootLevel(bootLevelInt);
        this.bootLevelInt = bootLevelInt;
        this.bootInfluencePercent = bootInfluencePercent;
    }

    /**
     * Gson fills objects without calling the constructor, so bootLevel starts null there and is
     * derived from bootLevelInt on the first call.
     */
    public Level getBootLevel() {
        if (bootLevel == null) {
            bootLevel = Level.getBootLevel(bootLevelInt);
        }
        return bootLevel;
    }

    public Integer getBootInfluencePercent() {
        return bootInfluencePercent;
    }

    /**
     * Steps up one level and stops at HAS_BOTH_BOOTS. It reads the field directly, so on a
     * Gson-built object call getBootLevel first. Only the enum changes; bootLevelInt keeps the
     * parsed value.
     */
    public void incrementBootStatus() {
        if (bootLevel == Level.HAS_NO_BOOT) bootLevel = Level.HAS_SILVER_BOOT_ONLY;
        else if (bootLevel == Level.HAS_SILVER_BOOT_ONLY) bootLevel = Level.HAS_BOTH_BOOTS;
    }

    public enum Level {
        HAS_NO_BOOT,
        HAS_SILVER_BOOT_ONLY,
        HAS_BOTH_BOOTS;

        /**
         * Maps by ordinal, so constant order matters: 0, 1 and 2 give the levels in declaration
         * order, while any other value, such as 5, gives HAS_NO_BOOT.
         */
        public static Level getBootLevel(int index){
            for (Level level : values()) {
                if (level.ordinal() == index) {
                    return level;
                }
            }
            return HAS_NO_BOOT;
        }
    }
}
