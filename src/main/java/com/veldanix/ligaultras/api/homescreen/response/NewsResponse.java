/*
 * Gathers the home screen's news reply: the user's club, club and national match lists, transfer
 * offers, bonuses, competition rewards, and several flags and timers. Gson fills the fields from
 * their keys, and the constructor can build the same object directly. Two combining getters merge
 * earlier and upcoming matches into fresh lists. Success depends only on whether the inherited
 * error message is null.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.CompetitionReward;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.TransferOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsResponse extends BaseResponse {

    @SerializedName("club")
    private Club userClub;

    @SerializedName("previous_matches")
    private List<Match> previousMatches;

    @SerializedName("next_matches")
    private List<Match> nextMatches;

    @SerializedName("previous_national_matches")
    private List<Match> previousNationalMatches;

    @SerializedName("next_national_matches")
    private List<Match> nextNationalMatches;

    @SerializedName("club_transfer_offers")
    private List<TransferOffer> transferOffers;

    /**
     * This is a primitive, so it reads as false when the key is missing.
     */
    @SerializedName("inactive_club")
    private boolean isClubInactive;

    /**
     * Maps each string key to its own list of bonuses.
     */
    @Expose
    @SerializedName("bonuses")
    private Map<String, List<Bonus>> bonuses;

    /**
     * This is a primitive int, so a missing key yields 0.
     */
    @SerializedName("anniversaryMatchID")
    private int anniversaryMatchID;

    /**
     * Boxed, so an absent key stays null; the getter turns that into 0.
     */
    @SerializedName("doubleInfluence")
    private Long doubleInfluenceTimer;

    @SerializedName("internationalCupHostCountry")
    private String internationalCupHostCountry;

    /**
     * This is a primitive that defaults to 0 when absent, and its getter boxes it again.
     */
    @SerializedName("muteStatus")
    private int muteStatus;

    @SerializedName("competitionRewards")
    private List<CompetitionReward> competitionRewards;

    /**
     * Assigns all thirteen fields straight from the arguments with no checks, so null lists passed
     * here reach the getters unchanged.
     */
    public NewsResponse(Club userClub, List<Match> previousMatches, List<Match> nextMatches,
                 List<Match> previousNationalMatches, List<Match> nextNationalMatches, List<TransferOffer> transferOffers,
                 boolean isClubInactive, Map<String, List<Bonus>> bonuses, int anniversaryMatchID,
                 Long doubleInfluenceTimer, String internationalCupHostCountry, int muteStatus, List<CompetitionReward> competitionRewards) {
        this.userClub = userClub;
        this.previousMatches = previousMatches;
        this.nextMatches = nextMatches;
        this.previousNationalMatches = previousNationalMatches;
        this.nextNationalMatches = nextNationalMatches;
        this.transferOffers = transferOffers;
        this.isClubInactive = isClubInactive;
        this.bonuses = bonuses;
        this.anniversaryMatchID = anniversaryMatchID;
        this.doubleInfluenceTimer = doubleInfluenceTimer;
        this.internationalCupHostCountry = internationalCupHostCountry;
        this.muteStatus = muteStatus;
        this.competitionRewards = competitionRewards;
    }

    @Override
    public boolean isSuccessful() {
        // A reply counts as successful exactly when the inherited error message is null, whatever
        // the other fields hold.
        return (this.getErrorMessage() == null) ? true : false;
    }

    public Club getUserClub() {
        return userClub;
    }

    public List<Match> getPreviousMatches() {
        return previousMatches;
    }

    public List<Match> getNextMatches() {
        return nextMatches;
    }

    public List<Match> getPreviousNationalMatches() {
        return previousNationalMatches;
    }

    public List<Match> getNextNationalMatches() {
        return nextNationalMatches;
    }

    public List<TransferOffer> getTransferOffers() { return transferOffers; }

    public Map<String, List<Bonus>> getBonuses() {
        return bonuses;
    }

    /**
     * Returns a new list with previous matches first and upcoming ones after, skipping either list
     * when it is null. With two previous matches and no next list, the result has two elements.
     * Changing the result leaves the fields untouched.
     */
    public List<Match> getAllMatches() {
        List<Match> allMatches = new ArrayList<>();

        if (this.getPreviousMatches() != null) {
            allMatches.addAll(this.getPreviousMatches());
        }

        if (this.getNextMatches() != null) {
            allMatches.addAll(this.getNextMatches());
        }

        return allMatches;
    }

    /**
     * Does the same merge for national matches: earlier ones first, then upcoming ones, with null
     * lists skipped. The result is a new list each time, empty when both are null.
     */
    public List<Match> getAllNationalMatches() {
        List<Match> allNationalMatches = new ArrayList<>();

        if (this.getPreviousNationalMatches() != null) {
            allNationalMatches.addAll(this.getPreviousNationalMatches());
        }

        if (this.getNextNationalMatches() != null) {
            allNationalMatches.addAll(this.getNextNationalMatches());
        }
        return allNationalMatches;
    }

    public boolean isClubInactive() {
        return isClubInactive;
    }

    public int getAnniversaryMatchID() {
        return anniversaryMatchID;
    }

    public Long getDoubleInfluenceTimer() {
        // The ternary unboxes the stored value to long and boxes the result, so callers get 0
        // instead of null when the key was absent.
        return (doubleInfluenceTimer != null) ? doubleInfluenceTimer : 0;
    }

    public String getInternationalCupHostCountry() {
        return internationalCupHostCountry;
    }

    /**
     * Never null, since the backing field is a primitive int.
     */
    public Integer getMuteStatus() {
        return muteStatus;
    }

    public List<CompetitionReward> getCompetitionRewards() {
        return competitionRewards;
    }
}
