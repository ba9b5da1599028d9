/*
 * Holds one trainer record read from JSON by Gson. The category is kept as the raw label string
 * and is turned into the Type enum only when getType is called.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Trainer {

    private int id;
    private String type;
    @SerializedName("return_value")
    private int returnValue;
    private int level;
    @SerializedName("reset_cost")
    private int resetCost;

    public Trainer(int id, String type, int returnValue, int level, int resetCost) {
        this.id = id;
        this.type = type;
        this.returnValue = returnValue;
        this.level = level;
        this.resetCost = resetCost;
    }

    public int getId() {
        return id;
    }

    /**
     * Resolves the stored label again on every call, so an unrecognised or null label yields
     * PHYSICAL rather than null.
     */
    public Type getType() {
        return Type.getTypeFromStr(type);
    }

    public int getReturnValue() {
        return returnValue;
    }

    public int getLevel() {
        return level;
    }

    public int getResetCost() {
        return resetCost;
    }

    /**
     * Each constant pairs the lowercase label found in the JSON with the uppercase text meant for
     * display.
     */
    public enum Type {

        PHYSICAL("physical", "PHYSICAL TRAINER"), GOALKEEPER("goalkeeper", "GOALKEEPER TRAINER"),
        DEFENCE("defence", "DEFENCE TRAINER"), MIDFIELD("midfield", "MIDFIELD TRAINER"),
        ATTACKING("attacking", "ATTACKING TRAINER");

        private String webServiceLabel;
        private String visibleLabel;

        Type(String webServiceLabel, String visibleLabel) {
            this.webServiceLabel = webServiceLabel;
            this.visibleLabel = visibleLabel;
        }

        public String getVisibleLabel() {
            return visibleLabel;
        }

        public String getWebServiceLabel() {
            return webServiceLabel;
        }

        /**
         * Searches the constants in order and compares each one's webServiceLabel with str. A null
         * str never matches, because equals is called on the constant's label. For example,
         * "defence" gives DEFENCE, while null or "keeper" falls through to PHYSICAL.
         */
        public static Type getTypeFromStr(String str) {
            for (Type type : Type.values()) {
                if(type.webServiceLabel.equals(str)) {
                    return type;
                }
            }
            return PHYSICAL;
        }
    }
}
