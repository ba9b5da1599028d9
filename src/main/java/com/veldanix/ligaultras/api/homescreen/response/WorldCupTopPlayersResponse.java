/*
 * Holds the World Cup top-players reply: the user list, the national club id and flag code, the
 * start countdown, the tournament and the competition menu, all read from JSON. Success is judged
 * only by the absence of an error message. Whether the user belongs to the national side is stored
 * as a boxed value and turned into a plain boolean when it is read.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.homescreen.model.User;

import java.util.List;

public class WorldCupTopPlayersResponse extends BaseResponse {

    /**
     * Boxed so that a reply without this key leaves it null instead of forcing a value.
     */
    @SerializedName("my_user_in_national")
    private Boolean myUserInNational;
    @SerializedName("national_club_id")
    private int nationalClubId;
    @SerializedName("wc_start_date")
    private int timeUntilStarts;
    @SerializedName("users")
    private List<User> users;
    @SerializedName("tournament")
    private Tournament tournament;
    @SerializedName("menu")
    private CompetitonOptions competitionOptions;
    @SerializedName("national_flag")
    private String nationalFlagIsoCode;

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public CompetitonOptions getCompetitionOptions() {
        return competitionOptions;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * A null value and false both give false, so a missing key reads as not in the national side.
     */
    public boolean isMyUserInNational() {
        return Boolean.TRUE.equals(myUserInNational);
    }

    public Tournament getTournament() {
        return tournament;
    }

    public int getNationalClubId() {
        return nationalClubId;
    }

    /**
     * Returns the code exactly as the "national_flag" key sent it.
     */
    public String getNationalFlagIsoCode() {
        return nationalFlagIsoCode;
    }
}
