/*
 * Holds a club's details read from a JSON reply through Gson: the club, its manager, and three
 * player lists keyed "squad", "lineup" and "not_in_squad". Objects are filled either by the
 * constructor or by Gson, and callers read them back through getters. The reply counts as
 * successful when the inherited error message is null.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Manager;
import com.veldanix.ligaultras.api.homescreen.model.Player;

import java.util.List;

public class ClubResponse extends BaseResponse {

    private Club club;

    private Manager manager;

    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but changing
     * the annotation value stops this list from being parsed.
     */
    @SerializedName("squad")
    private List<Player> squadPlayers;

    @SerializedName("lineup")
    private List<Player> lineupPlayers;

    @SerializedName("not_in_squad")
    private List<Player> notInSquadPlayers;

    public ClubResponse(Club club, Manager manager, List<Player> squadPlayers, List<Player> lineupPlayers, List<Player> notInSquadPlayers) {
        this.club = club;
        this.manager = manager;
        this.squadPlayers = squadPlayers;
        this.lineupPlayers = lineupPlayers;
        this.notInSquadPlayers = notInSquadPlayers;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public Club getClub() {
        return club;
    }

    public Manager getManager() {
        return manager;
    }

    public List<Player> getSquadPlayers() {
        return squadPlayers;
    }

    public List<Player> getLineUpPlayers() {
        return lineupPlayers;
    }

    public List<Player> getNotInSquadPlayers() {
        return notInSquadPlayers;
    }

}
