/*
 * Holds a bonus entry read by Gson: its id, a type string, the opponent name, an amount, an mvp
 * value and a ticket bonus. getType converts the stored string to the Type enum on each call
 * instead of caching it.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Bonus {
    private int id;
    private String type;

    @SerializedName("against_name")
    private String againstName;

    @SerializedName("amount")
    private int bonusAmount;

    private int mvp;
    @SerializedName("ticket_bonus")
    private int ticketBonus;

    public Bonus(int id, String type, String againstName, int bonusAmount, int mvp, int ticketBonus) {
        this.id = id;
        this.type = type;
        this.againstName = againstName;
        this.bonusAmount = bonusAmount;
        this.mvp = mvp;
        this.ticketBonus = ticketBonus;
    }

    public enum Type {
        SKILL( "skill"),
        SPONSOR("sponsor");

        private String typeValue;
        Type(String typeValue) {
            this.typeValue = typeValue;
        }

        /**
         * Matches "skill" or "sponsor" exactly. Null, an unknown string or a different case such
         * as "Sponsor" falls back to SKILL, so callers cannot tell an unknown type from a real
         * skill bonus.
         */
        public static Type getTypeFromValue(String inputTypeValue) {
            for (Type objType : Type.values()) {
                if (objType.typeValue.equals(inputTypeValue)) {
                    return objType;
                }
            }
            return SKILL;
        }
    }

    public int getId() {
        return id;
    }

    public Type getType() {
        return Type.getTypeFromValue(type);
    }

    public String getAgainstName() {
        return againstName;
    }

    public int getBonusAmount() {
        return bonusAmount;
    }

    public int getMvp() {
        return mvp;
    }

    public int getTicketBonus() {
        return ticketBonus;
    }
}
