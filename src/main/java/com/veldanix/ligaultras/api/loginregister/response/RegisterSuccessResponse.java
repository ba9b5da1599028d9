/*
 * Decoded reply carrying the user's name, a Club, WelcomeGift amounts, a team manager, three
 * TopUser leaders, an active player count and a TopPlayer list. Gson fills the nested objects from
 * nested JSON, and success means getErrorMessage() returns null.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.api.loginregister.model.TeamManager;
import com.veldanix.ligaultras.api.loginregister.model.TopPlayer;
import com.veldanix.ligaultras.api.loginregister.model.TopUser;
import com.veldanix.ligaultras.api.loginregister.model.WelcomeGift;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class RegisterSuccessResponse extends BaseResponse {
    /**
     * This value is read from user_name, even though the field is called userFullName.
     */
    @SerializedName("user_name")
    private String userFullName;
    /**
     * This field has no annotation, so it is read from the key club as a nested Club object.
     */
    private Club club;
    @SerializedName("welcome_gift")
    private WelcomeGift welcomeGift;
    @SerializedName("manager")
    private TeamManager manager;
    /**
     * Top scorer, assists and blocks are three separate TopUser entries read from top_scorer,
     * top_assists and top_blocks. Each is null when its key is missing.
     */
    @SerializedName("top_scorer")
    private TopUser topScorer;
    @SerializedName("top_assists")
    private TopUser topAssists;
    @SerializedName("top_blocks")
    private TopUser topBlocks;
    /**
     * This int comes from active_players and is 0 when the key is absent. It is separate from
     * Club.getActivePlayers(), which is read from active_squad_players inside club.
     */
    @SerializedName("active_players")
    private int activePlayersNo;
    /**
     * This is null, not an empty list, when top_players is absent.
     */
    @SerializedName("top_players")
    private List<TopPlayer> topPlayers;

    public RegisterSuccessResponse(String userFullName, Club club, WelcomeGift welcomeGift, TeamManager manager, TopUser topScorer, TopUser topAssists, TopUser topBlocks, int activePlayersNo, List<TopPlayer> topPlayers) {
        this.userFullName = userFullName;
        this.club = club;
        this.welcomeGift = welcomeGift;
        this.manager = manager;
        this.topScorer = topScorer;
        this.topAssists = topAssists;
        this.topBlocks = topBlocks;
        this.activePlayersNo = activePlayersNo;
        this.topPlayers = topPlayers;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public Club getClub() {
        return club;
    }

    public WelcomeGift getWelcomeGift() {
        return welcomeGift;
    }

    public TeamManager getManager() {
        return manager;
    }

    public TopUser getTopScorer() {
        return topScorer;
    }

    public TopUser getTopAssists() {
        return topAssists;
    }

    public TopUser getTopBlocks() {
        return topBlocks;
    }

    public int getActivePlayersNo() {
        return activePlayersNo;
    }

    public List<TopPlayer> getTopPlayers() {
        return topPlayers;
    }
}
