/*
 * Gson-mapped main match payload. It holds the player's status, the national flag, a status
 * string, the team colors, the extra-time flag, the match info and the list of play phases.
 * Getters return the parsed objects as they are. TeamColors turns its hex strings into color ints
 * only when first asked, so a bad hex string surfaces there as a fallback color rather than as a
 * parse error here.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.api.match.model.TeamColors;

import java.util.List;

public class MatchResponse extends BaseResponse {

    @SerializedName("player")
    private PlayerStatus playerStatus;
    @SerializedName("match_is_national")
    private boolean isNationalMatch;
    /**
     * Kept as the raw string from "match_status"; no values are checked or mapped here.
     */
    @SerializedName("match_status")
    private String matchStatus;
    /**
     * Parsed lazily: TeamColors.getHomeColor and getAwayColor turn their hex strings into colors
     * on first call and cache the result, falling back to blue for home and red for away when the
     * hex is invalid.
     */
    @SerializedName("colors")
    private TeamColors teamColors;
    @SerializedName("has_extratime")
    private boolean hasExtraTime;
    @SerializedName("match")
    private Match matchInfo;
    @SerializedName("plays")
    private List<MatchPhaseInfo> matchPhaseInfoList;

    public MatchResponse(PlayerStatus playerStatus, boolean isNationalMatch, String matchStatus, TeamColors teamColors, boolean hasExtraTime, Match matchInfo, List<MatchPhaseInfo> matchPhaseInfoList) {
        this.playerStatus = playerStatus;
        this.isNationalMatch = isNationalMatch;
        this.matchStatus = matchStatus;
        this.teamColors = teamColors;
        this.hasExtraTime = hasExtraTime;
        this.matchInfo = matchInfo;
        this.matchPhaseInfoList = matchPhaseInfoList;
    }

    /**
     * Success is the absence of an error message; no fields are validated.
     */
    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }

    public PlayerStatus getPlayerStatus() {
        return playerStatus;
    }

    public boolean isNationalMatch() {
        return isNationalMatch;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public TeamColors getTeamColors() {
        return teamColors;
    }

    public boolean hasExtraTime() {
        return hasExtraTime;
    }

    public Match getMatchInfo() {
        return matchInfo;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this response.
     */
    public List<MatchPhaseInfo> getMatchPhaseInfoList() { return matchPhaseInfoList; }
}
