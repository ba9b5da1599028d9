/*
 * Contract for a live match: initializeMatch or updateMatch loads a match by id, and the update
 * and send methods trigger salary, player, scorer, end-play and influence requests. A set of
 * Observables publishes match info, phase info, player status and errors. Phase state is pushed in
 * from outside through updateCurrentMatchPhaseInfo and switchToNextLivePhase.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.api.match.response.EndPlayResponse;
import com.veldanix.ligaultras.api.match.response.GoalScorersResponse;
import com.veldanix.ligaultras.api.match.response.MatchPlayersResponse;
import com.veldanix.ligaultras.api.match.response.MatchSalaryResponse;
import com.veldanix.ligaultras.api.match.response.TopPlayerResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;

public interface IMatchDataModel {
    void updateAccessToken(String accessToken);

    /**
     * Both take the match id. Later update methods such as updateMatchSalary take none, so they
     * act on state the implementation already holds.
     */
    void initializeMatch(int matchId);

    void updateMatch(int matchId);

    void updateMatchSalary();

    void updateTopPlayers();

    void updateGoalScorers();

    Observable<MatchSalaryResponse> getMatchSalary();

    Observable<Match> getMatchInfo();

    Observable<MatchPlayersResponse> getMatchPlayers();

    Observable<TopPlayerResponse> getTopPlayers();

    Observable<GoalScorersResponse> getGoalScorers();

    Observable<TeamColors> getTeamColors();

    Observable<Boolean> successfulMatchResponse();

    void updateCurrentMatchPhaseInfo(MatchPhaseInfo currentPhaseInfo);

    void restartMatchData();

    void sendEndPlayRequest(int previousMatchPhaseId, int endPlayUpdateDelaySec);

    void sendInfluenceRequest(int sprintStateId);

    void updateMatchPlayers();

    Observable<MatchPhaseInfo> getCurrentMatchPhaseInfo();

    Observable<List<MatchPhaseInfo>> getMatchPhaseInfoList();

    Observable<EndPlayResponse> getEndPlayResponse();

    Observable<PlayerStatus> getPlayerStatus();

    Observable<AddInfluenceResponse> getAddInfluenceResponse();

    Observable<String> getMatchStatus();

    /**
     * influence is a boxed Long here, as the add-influence response gives it, while the player id
     * is an int.
     */
    void updateUserInfluence(Long influence, int influencedPlayerId);

    /**
     * Named getLigaUltrasError here, not getError as in the other data-model contracts, so callers
     * cannot treat them uniformly by name.
     */
    Observable<LigaUltrasError> getLigaUltrasError();

    /**
     * Takes a whole EndPlayResponse, the type that getEndPlayResponse emits, rather than an id.
     */
    void switchToNextLivePhase(EndPlayResponse endPlayResponse);

    Observable<Boolean> shouldRefreshMatchInfo();

    Observable<MatchPhaseInfo> getLiveMatchPhaseInfo();

    /**
     * Takes no argument and returns nothing; any counter it advances lives in the implementation.
     */
    void incrementBootStatus();

    /**
     * isNationalMatch is a boxed Boolean, but the request unboxes it, so it must not be
     * null.
     */
    void giveSpeechPoints(int speechPoints, int matchId, Boolean isNationalMatch);

    void updateAllPhasesWithDoubleInfluence();

    Observable<Boolean> getEndPlayRequestSent();

    void sendEndPlayRequestSend();

    Observable<Boolean> isNationalMatch();
}
