/*
 * Gson-mapped player overview for a match. It combines the top players of both sides
 * (TopPlayersMatch), the other players and the current player. Each block comes from an annotated
 * JSON key, and success depends only on the error message.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.match.model.CurrentPlayer;
import com.veldanix.ligaultras.api.match.model.OtherPlayers;
import com.veldanix.ligaultras.api.match.model.TopPlayersMatch;

public class MatchPlayersResponse extends BaseResponse {

    @SerializedName("top_players")
    private TopPlayersMatch topPlayersMatch;
    @SerializedName("other_players")
    private OtherPlayers otherPlayers;
    @SerializedName("current_player")
    private CurrentPlayer currentPlayer;

    public MatchPlayersResponse(TopPlayersMatch topPlayersMatch, OtherPlayers otherPlayers, CurrentPlayer currentPlayer) {
        this.topPlayersMatch = topPlayersMatch;
        this.otherPlayers = otherPlayers;
        this.currentPlayer = currentPlayer;
    }

    public TopPlayersMatch getTopPlayersMatch() {
        return topPlayersMatch;
    }

    public OtherPlayers getOtherPlayers() {
        return otherPlayers;
    }

    public CurrentPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * True whenever the error message is null, even if some player blocks are absent and therefore
     * null.
     */
    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }
}
