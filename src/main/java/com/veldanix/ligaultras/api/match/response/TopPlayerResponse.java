/*
 * Gson-mapped response holding the top players of each side under the keys "home" and "away". It
 * has the same shape as TopPlayersMatch, but as a BaseResponse it has its own success check.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.match.model.TopPlayer;

import java.util.List;

public class TopPlayerResponse extends BaseResponse {

    @SerializedName("away")
    private List<TopPlayer> awayTopPlayers;
    @SerializedName("home")
    private List<TopPlayer> homeTopPlayers;

    /**
     * The away list comes first, matching TopPlayersMatch's constructor order.
     */
    public TopPlayerResponse(List<TopPlayer> awayTopPlayers, List<TopPlayer> homeTopPlayers) {
        this.awayTopPlayers = awayTopPlayers;
        this.homeTopPlayers = homeTopPlayers;
    }

    public List<TopPlayer> getAwayTopPlayers() {
        return awayTopPlayers;
    }

    public List<TopPlayer> getHomeTopPlayers() {
        return homeTopPlayers;
    }

    /**
     * True when no error message is present, whether or not the lists were filled.
     */
    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }
}
