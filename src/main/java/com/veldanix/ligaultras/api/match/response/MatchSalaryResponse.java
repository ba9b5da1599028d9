/*
 * Gson-mapped breakdown of a match salary into level, league, squad and division parts plus a
 * total. It also carries the player status, league level, fan count and division number. Every
 * value is an int, so a missing key reads as 0. No total is computed here; the total is whatever
 * the JSON supplies under "total".
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class MatchSalaryResponse extends BaseResponse {

    @SerializedName("level")
    private int levelMatchSalary;
    @SerializedName("league")
    private int leagueMatchSalary;
    @SerializedName("player_status")
    private int playerStatus;
    @SerializedName("squad")
    private int squadMatchSalary;
    @SerializedName("total")
    private int totalMatchSalary;
    @SerializedName("league_level")
    private int leagueLevel;
    @SerializedName("fans")
    private int fans;
    /**
     * Its key "divisionSalary" is camelCase, while most sibling keys use snake_case or single
     * words.
     */
    @SerializedName("divisionSalary")
    private int divisionSalary;
    @SerializedName("division")
    private int division;

    /**
     * The parameter order puts division before divisionSalary, the reverse of the field order. The
     * assignments match by name, so positional callers must follow the parameter list.
     */
    public MatchSalaryResponse(int levelMatchSalary, int leagueMatchSalary, int playerStatus, int squadMatchSalary, int totalMatchSalary, int leagueLevel, int fans, int division, int divisionSalary) {
        this.levelMatchSalary = levelMatchSalary;
        this.leagueMatchSalary = leagueMatchSalary;
        this.playerStatus = playerStatus;
        this.squadMatchSalary = squadMatchSalary;
        this.totalMatchSalary = totalMatchSalary;
        this.leagueLevel = leagueLevel;
        this.fans = fans;
        this.divisionSalary = divisionSalary;
        this.division = division;
    }

    public int getLeagueLevel() {
        return leagueLevel;
    }

    public int getLevelMatchSalary() {
        return levelMatchSalary;
    }

    public int getLeagueMatchSalary() {
        return leagueMatchSalary;
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public int getSquadMatchSalary() {
        return squadMatchSalary;
    }

    public int getTotalMatchSalary() {
        return totalMatchSalary;
    }

    public int getFans() {
        return fans;
    }

    public int getDivisionSalary() {
        return divisionSalary;
    }

    public int getDivision() {
        return division;
    }

    /**
     * Reports success when getErrorMessage() is null, regardless of the salary values.
     */
    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }


}
