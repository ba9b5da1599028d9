/*
 * Gson-mapped division perks: daily gold and cash, training, salary and a fractional sponsor
 * value, with setters so code can change them after parsing.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DivisionBenefits {

    @Expose
    @SerializedName("dailyGold")
    private Integer dailyGold;

    @Expose
    @SerializedName("dailyCash")
    private Integer dailyCash;

    @Expose
    @SerializedName("training")
    private Integer training;

    @Expose
    @SerializedName("salary")
    private Integer salary;

    /**
     * Boxed types keep a missing key distinct from zero: the field stays null, so callers that
     * unbox it must check.
     */
    @Expose
    @SerializedName("sponsor")
    private Double sponsor;

    public Integer getDailyGold() {
        return dailyGold;
    }

    public void setDailyGold(Integer dailyGold) {
        this.dailyGold = dailyGold;
    }

    public Integer getDailyCash() {
        return dailyCash;
    }

    public void setDailyCash(Integer dailyCash) {
        this.dailyCash = dailyCash;
    }

    public Integer getTraining() {
        return training;
    }

    public void setTraining(Integer training) {
        this.training = training;
    }

    public Integer getSalary() {
        return salary;
    }

    public void setSalary(Integer salary) {
        this.salary = salary;
    }

    public Double getSponsor() {
        return sponsor;
    }

    public void setSponsor(Double sponsor) {
        this.sponsor = sponsor;
    }
}
