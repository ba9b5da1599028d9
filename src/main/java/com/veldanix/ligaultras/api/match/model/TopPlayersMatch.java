package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pairs two TopPlayer lists read from the JSON keys "home" and "away". It is embedded in
 * MatchPlayersResponse as its top_players block.
 */
public class TopPlayersMatch {

    @SerializedName("away")
    private List<TopPlayer> awayTopPlayers;
    @SerializedName("home")
    private List<TopPlayer> homeTopPlayers;

    /**
     * Takes the away list first and the home list second, so callers must pass the arguments in
     * that order.
     */
    public TopPlayersMatch(List<TopPlayer> awayTopPlayers, List<TopPlayer> homeTopPlayers) {
        this.awayTopPlayers = awayTopPlayers;
        this.homeTopPlayers = homeTopPlayers;
    }

    public List<TopPlayer> getAwayTopPlayers() {
        return this.awayTopPlayers;
    }

    public List<TopPlayer> getHomeTopPlayers() {
        return this.homeTopPlayers;
    }

}
