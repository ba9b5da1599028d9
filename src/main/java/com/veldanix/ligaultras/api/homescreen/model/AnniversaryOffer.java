/*
 * Describes an anniversary banner offer as a type string and an amount, and maps the string to an
 * enum on each getType call.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class AnniversaryOffer {
    private String type;
    private int amount;

    public enum Type {
        BOOT("boot"),
        GOLD("gold"),
        CASH("cash"),
        AGENT("agent"),
        OTHER("");

        private final String typeStr;

        Type(String typeStr) {
            this.typeStr = typeStr;
        }

        /**
         * Linear, case-sensitive match on the stored string; null or an unknown string such as
         * "Gold" falls back to OTHER.
         */
        public static Type getTypeFromStr(String typeStr) {
            for (Type type : Type.values()) {
                if (type.typeStr.equals(typeStr)) {
                    return type;
                }
            }

            return OTHER;
        }
    }


    public Type getType() {
        return Type.getTypeFromStr(type);
    }

    public int getAmount() {
        return amount;
    }
}
