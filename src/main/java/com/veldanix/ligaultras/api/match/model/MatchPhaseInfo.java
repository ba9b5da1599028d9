/*
 * Holds the state of one match phase. Part of it is read by Gson from the server: status,
 * countdown, score flag, involved side and influence totals. The rest is kept by the app
 * alongside: per-side player influence lists, the user's own influence and an absolute end time. A
 * refresh is merged with copyExceptMatchPhaseResponse, which overwrites the server values but
 * keeps the app-side ones. The end time exists only after calculateEndTimeSec turns the relative
 * countdown into epoch seconds.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MatchPhaseInfo {

    @SerializedName("id")
    private int id;

    @SerializedName("status")
    private String status;

    @SerializedName("ends_in")
    private int remainingTimeSec;

    @SerializedName("minute")
    private int phaseStartingMinute;

    @SerializedName("scored")
    private boolean hasScore;

    @SerializedName("player")
    private MatchPhasePlayer playerInfo;

    @SerializedName("selected")
    private boolean isPhaseSelected;

    @SerializedName("influence")
    private MatchPhaseInfluence influence;

    @SerializedName("cache_time")
    private Long latestUpdateTime;

    private List<MatchPhasePlayerInfluence> homePlayerInfluences;

    private List<MatchPhasePlayerInfluence> awayPlayerInfluences;

    private Long userInfluence;

    private Long endTimeSec;

    /**
     * Gson uses a no-argument constructor when one exists, so parsed objects start with empty,
     * non-null lists.
     */
    public MatchPhaseInfo(){
        homePlayerInfluences = new ArrayList<>();
        awayPlayerInfluences = new ArrayList<>();
    }

    public MatchPhaseInfo(int id, String status, int remainingTimeSec, int phaseStartingMinute,
                          boolean hasScore, MatchPhasePlayer playerInfo, boolean isPhaseSelected, 
                          MatchPhaseInfluence influence, Long latestUpdateTime, List<MatchPhasePlayerInfluence> homePlayerInfluences, 
                          List<MatchPhasePlayerInfluence> awayPlayerInfluences, Long userInfluence) {
        this.id = id;
        this.status = status;
        this.remainingTimeSec = remainingTimeSec;
        this.phaseStartingMinute = phaseStartingMinute;
        this.hasScore = hasScore;
        this.playerInfo = playerInfo;
        this.isPhaseSelected = isPhaseSelected;
        this.influence = influence;
        this.latestUpdateTime = latestUpdateTime;
        this.homePlayerInfluences = homePlayerInfluences;
        this.awayPlayerInfluences = awayPlayerInfluences;
        this.userInfluence = userInfluence;
    }
    
    /**
     * Copies the nine annotated fields and leaves the lists, userInfluence and endTimeSec as they
     * are. playerInfo and influence are shared by reference, so later changes through either
     * object show in both.
     */
    public void copyExceptMatchPhaseResponse(MatchPhaseInfo matchPhaseInfo) {
        this.id = matchPhaseInfo.getId();
        this.status = matchPhaseInfo.getStatus();
        this.remainingTimeSec = matchPhaseInfo.getRemainingTimeSec();
        this.phaseStartingMinute = matchPhaseInfo.getPhaseStartingMinute();
        this.hasScore = matchPhaseInfo.hasScore();
        this.playerInfo = matchPhaseInfo.getPlayerInfo();
        this.isPhaseSelected = matchPhaseInfo.isPhaseSelected();
        this.influence = matchPhaseInfo.getInfluence();
        this.latestUpdateTime = matchPhaseInfo.getLatestUpdateTime();
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public int getPhaseStartingMinute() {
        return phaseStartingMinute;
    }

    public boolean hasScore() {
        return hasScore;
    }

    public MatchPhasePlayer getPlayerInfo() {
        return playerInfo;
    }

    public boolean isPhaseSelected() {
        return isPhaseSelected;
    }

    public MatchPhaseInfluence getInfluence() {
        return influence;
    }

    public int getRemainingTimeSec() {
        return remainingTimeSec;
    }

    public void setPhaseSelected(boolean phaseSelected) {
        isPhaseSelected = phaseSelected;
    }

    public void setHasScore(boolean hasScore) {
        this.hasScore = hasScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemainingTimeSec(int remainingTimeSec) {
        this.remainingTimeSec = remainingTimeSec;
    }

    public Long getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public List<MatchPhasePlayerInfluence> getHomePlayerInfluences() {
        return homePlayerInfluences;
    }

    public List<MatchPhasePlayerInfluence> getAwayPlayerInfluences() {
        return awayPlayerInfluences;
    }

    public void setHomePlayerInfluences(List<MatchPhasePlayerInfluence> homePlayerInfluences) {
        this.homePlayerInfluences = homePlayerInfluences;
    }

    public void setAwayPlayerInfluences(List<MatchPhasePlayerInfluence> awayPlayerInfluences) {
        this.awayPlayerInfluences = awayPlayerInfluences;
    }

    public void setInfluence(MatchPhaseInfluence influence) {
        this.influence = influence;
    }

    /**
     * Null reads as 0, so callers get a number even before setUserInfluence has run.
     */
    public Long getUserInfluence() {
        return userInfluence != null ? userInfluence : 0;
    }

    public void setUserInfluence(Long userInfluence) {
        if (userInfluence == null) this.userInfluence = 0L;
        else this.userInfluence = userInfluence;
    }

    /**
     * Truncates the current time to whole seconds and adds the countdown: remainingTimeSec 90 at
     * 5,000,700 ms gives 5,000 + 90 = 5,090. Call it again after setRemainingTimeSec, because that
     * setter does not recompute it.
     */
    public void calculateEndTimeSec() {
        endTimeSec = remainingTimeSec + (System.currentTimeMillis() / 1000);
    }

    /**
     * Null until calculateEndTimeSec has run.
     */
    public Long getEndTimeSec() {
        return endTimeSec;
    }
}
