/*
 * Holds a division's level and its daily gold, daily cash, salary, training and sponsor values;
 * the @SerializedName keys fix the JSON shape this object takes when stored in the session.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Built by the app from the menu's division popup and kept in the session as JSON.
 */
public class DivisionInfo {
    /**
     * A primitive, so if level is missing from stored JSON it reads back as 0, while the boxed
     * fields stay null.
     */
    @SerializedName("level")
    private int level;
    /**
     * The keys, not the field names, decide the stored JSON: renaming gold changes nothing there,
     * but changing daily_gold stops earlier saved JSON from filling this field.
     */
    @SerializedName("daily_gold")
    private Integer gold;
    @SerializedName("daily_cash")
    private Integer cash;
    @SerializedName("salary")
    private Integer salary;
    @SerializedName("training")
    private Integer training;
    /**
     * The only fractional value; the other four amounts are whole numbers.
     */
    @SerializedName("sponsor")
    private Double sponsor;

    public DivisionInfo(int level, Integer gold, Integer cash, Integer salary, Integer training, Double sponsor) {
        this.level = level;
        this.gold = gold;
        this.cash = cash;
        this.salary = salary;
        this.training = training;
        this.sponsor = sponsor;
    }

    public int getLevel() {
        return level;
    }

    public Integer getGold() {
        return gold;
    }

    public Integer getCash() {
        return cash;
    }

    public Integer getSalary() {
        return salary;
    }

    public Integer getTraining() {
        return training;
    }

    public Double getSponsor() {
        return sponsor;
    }
}
