/*
 * Gson model of one country: id, name, ISO code, number of clubs and a world cup level.
 */
package com.veldanix.ligaultras.api.loginregister.model;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("iso_code")
    private String isoCode;
    @SerializedName("number_of_clubs")
    private int numberOfClubs;
    /**
     * Primitive int, so a missing world_cup_level reads as 0, the same as an explicit zero.
     */
    @SerializedName("world_cup_level")
    private int worldCupLevel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public int getNumberOfClubs() {
        return numberOfClubs;
    }

    public int getWorldCupLevel() {
        return worldCupLevel;
    }
}
