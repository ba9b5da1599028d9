/*
 * Records which side, if any, the user is involved on in a phase, and whether double influence
 * applies. The side is kept as the raw JSON string and converted to an enum on each read.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MatchPhasePlayer {

    @SerializedName("involved")
    private String playerInvolved;

    @SerializedName("double_influence")
    private boolean hasPlayerDoubleInfluence;

    public MatchPhasePlayer(String playerInvolved, boolean hasPlayerDoubleInfluence) {
        this.playerInvolved = playerInvolved;
        this.hasPlayerDoubleInfluence = hasPlayerDoubleInfluence;
    }

    public PlayerInvolved getPlayerInvolved() {
        return  PlayerInvolved.getTypeFromStr(playerInvolved);
    }

    /**
     * Can only switch double influence on; nothing here switches it off.
     */
    public void setHasDoubleInfluence() {
        hasPlayerDoubleInfluence = true;
    }

    public boolean hasPlayerDoubleInfluence() {
        return hasPlayerDoubleInfluence;
    }

    /**
     * Stores the enum's string, so getPlayerInvolved returns the same constant afterwards.
     */
    public void setPlayerInvolved(PlayerInvolved playerInvolved) {
        this.playerInvolved = playerInvolved.getValueStr();
    }

    public enum PlayerInvolved {
        NOT_INVOLVED(""),
        HOME("home"),
        AWAY("away");

        private String valueStr;

        PlayerInvolved(String valueStr) {
            this.valueStr = valueStr;
        }

        public String getValueStr() {
            return valueStr;
        }

        /**
         * Compares case-sensitively against each constant's string: home gives HOME, while HOME,
         * null or any other text gives NOT_INVOLVED.
         */
        public static PlayerInvolved getTypeFromStr(String valueStr) {
            if (valueStr == null) return NOT_INVOLVED;
            for (PlayerInvolved type : values()) {
                if (type.getValueStr().equals(valueStr)) {
                    return type;
                }
            }
            return NOT_INVOLVED;
        }
    }
}
