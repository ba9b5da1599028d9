/*
 * Carries one error: a message, a Type parsed from a type string, and a remaining time for energy
 * updates; all three are fixed at construction and only read afterwards.
 */
package com.veldanix.ligaultras.error;

public class LigaUltrasError {
    private final int remainingTimeToUpdateEnergy;
    private final Type errorType;
    private final String errorMessage;

    /**
     * Each constant's key must match exactly, and the keys mix underscores and hyphens, for
     * example "no-cash" but "gift_collect".
     */
    public enum Type {
        NETWORK_ERROR("network_error"),
        GIFT_COLLECT("gift_collect"),
        GIFT_CREATE("gift_create"),
        GIFT_LIST("gift_list"),
        GIFT_STORE("gift_store"),
        GIFT_SEND("gift_send"),
        NO_CASH("no-cash"),
        NO_ENERGY("no-energy"),
        NO_GOLD("no-gold"),
        EXPIRED_TOKEN("expired_token"),
        MAINTENANCE("maintenance"),
        MATCH_PHASE_FINISHED("play-finished"),
        LANG_KEY("lang_key"),
        KICKED_PLAYER("kicked_player"),
        OTHER("");

        private final String errorTypeStr;
        Type(String str){
            errorTypeStr = str;
        }

        /**
         * Null returns OTHER at once; otherwise all constants are searched for an exact key match,
         * and an unmatched string also gives OTHER.
         */
        public static Type getTypeFromStr(String errorTypeStr)
        {
            if (errorTypeStr == null) {
                return OTHER;
            }

            for(Type type : values())
            {
                if(type.errorTypeStr.equals(errorTypeStr))
                {
                    return type;
                }
            }

            return OTHER;
        }

        public String getTypeStr(){
            return errorTypeStr;
        }
    }

    /**
     * Only the parsed Type is kept, not the raw type string, so every unrecognised string ends up
     * as OTHER.
     */
    public LigaUltrasError(String errorMessage, String errorType, int remainingTimeToUpdateEnergy)
    {
        this.remainingTimeToUpdateEnergy = remainingTimeToUpdateEnergy;
        this.errorType = Type.getTypeFromStr(errorType);
        this.errorMessage = errorMessage;
    }

    public int getRemainingTimeToUpdateEnergy() {
        return remainingTimeToUpdateEnergy;
    }

    public String getErrorMessage() { return errorMessage; }

    public Type getErrorType() {
        return errorType;
    }
}
