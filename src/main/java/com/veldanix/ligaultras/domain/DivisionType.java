/*
 * Seven division tiers, each carrying a display string that toString returns and getDivisionType
 * parses back, so a tier survives a round trip through text.
 */
package com.veldanix.ligaultras.domain;

public enum DivisionType {
        Common ("Common"),
        Bronze("Bronze"),
        Silver("Silver"),
        Gold("Gold"),
        Platinum("Platinum"),
        Diamond("Diamond"),
        Legendary("Legendary");

        private final String typeStr;

        DivisionType(String type){
            typeStr = type;
        }

        private String getTypeStr(){
            return this.typeStr;
        }

        /**
         * Exact, case-sensitive match on the display string; null or an unknown value such as
         * "gold" falls through to Common.
         */
        public static DivisionType getDivisionType(String typeStr){
            for (DivisionType divisionType : DivisionType.values()) {
                if(divisionType.getTypeStr().equals(typeStr))
                    return divisionType;
            }
            return Common; // default value
        }

        @Override
        public String toString(){
            return this.typeStr;
        }
    }
