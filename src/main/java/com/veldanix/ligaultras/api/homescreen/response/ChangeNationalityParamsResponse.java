/*
 * Gson-mapped parameters for choosing a country. It holds countries grouped by continent name, a
 * flat list of available countries, the current continent name and country id, and a gold cost.
 * The explicit no-arg constructor gives Gson a plain way to instantiate it.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.model.Country;

import java.util.List;
import java.util.Map;

public class ChangeNationalityParamsResponse extends BaseResponse {

    /**
     * Keyed by continent name; the current continent can be looked up here through
     * getCurrentContinentName.
     */
    @Expose
    @SerializedName("continents")
    private Map<String, List<Country>> countryMap;

    @SerializedName("user_continent")
    private String currentContinentName;

    @SerializedName("user_country")
    private int currentCountryId;

    /**
     * Package-private, unlike the other fields, but still filled by Gson and read through
     * getAvailableCountries.
     */
    @SerializedName("countries")
    List<Country> availableCountries;

    /**
     * The JSON "cost" field; it is 0 when absent.
     */
    @SerializedName("cost")
        private int goldCost;

    public ChangeNationalityParamsResponse() {}

    public Map<String, List<Country>> getCountryMap() {
        return countryMap;
    }

    public String getCurrentContinentName() {
        return currentContinentName;
    }

    public int getCurrentCountryId() {
        return currentCountryId;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public List<Country> getAvailableCountries() {
        return availableCountries;
    }
}
