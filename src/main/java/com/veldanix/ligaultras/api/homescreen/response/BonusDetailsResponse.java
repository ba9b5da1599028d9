/*
 * Gson-mapped match bonus details: the match, its home and away MVPs, the player's bonus, an
 * influence percentage, team colors and goals. It can also be built directly through its
 * constructor. The MVPs arrive as one map and are split by fixed keys in two getters.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MatchGoals;
import com.veldanix.ligaultras.api.homescreen.model.Mvp;
import com.veldanix.ligaultras.api.match.model.TeamColors;

import java.util.Map;

public class BonusDetailsResponse extends BaseResponse {

    @SerializedName("match")
    private Match match;

    /**
     * Map keyed by side; only the keys "home" and "away" are read.
     */
    @Expose
    @SerializedName("mvps")
    private Map<String, Mvp> mvps;

    @SerializedName("player_match_bonus")
    private Bonus playerMatchBonus;

    /**
     * The JSON key "influence_procent" maps here; being boxed, it is null when the field is
     * absent.
     */
    @SerializedName("influence_procent")
    private Integer homeInfluencePercent;

    @SerializedName("colors")
    private TeamColors teamColors;

    @SerializedName("match_goals")
    private MatchGoals matchGoals;

    public BonusDetailsResponse(Match match, Map<String, Mvp> mvps, Bonus playerMatchBonus, Integer homeInfluencePercent, TeamColors teamColors, MatchGoals matchGoals)
    {
        super();
        this.match = match;
        this.mvps = mvps;
        this.playerMatchBonus = playerMatchBonus;
        this.homeInfluencePercent = homeInfluencePercent;
        this.teamColors = teamColors;
        this.matchGoals = matchGoals;
    }

    /**
     * Success means getErrorMessage() returned null.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public Match getMatch() {
        return match;
    }

    /**
     * Needs mvps to be non-null; returns null when the map has no "home" entry.
     */
    public Mvp getHomeMvp() {
        return mvps.get("home");
    }

    /**
     * Needs mvps to be non-null; returns null when the map has no "away" entry.
     */
    public Mvp getAwayMvp() {
        return mvps.get("away");
    }

    public Bonus getPlayerMatchBonus() {
        return playerMatchBonus;
    }

    public Integer getHomeInfluencePercent() {
        return homeInfluencePercent;
    }

    public TeamColors getTeamColors() {
        return teamColors;
    }

    public MatchGoals getMatchGoals() {
        return matchGoals;
    }
}
