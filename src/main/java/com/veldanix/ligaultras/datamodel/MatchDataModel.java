/*
 * Holds the client-side state of one match screen and exposes it as RxJava 1 streams. Behavior
 * subjects replay the latest match, phase list, selected phase, players, salary, scorers and
 * status to late subscribers, while publish subjects carry one-off events such as influence
 * results, end-of-play results and errors. Match API calls run on the IO scheduler; successful
 * results go into these subjects and failed responses into the error stream. One shared phase list
 * is changed in place by server merges, optimistic local influence updates and phase switches, and
 * those methods run under this instance's lock. Most fetches do nothing until updateMatch has set
 * the match id.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.MatchScreenApiService;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.MatchPhasePlayer;
import com.veldanix.ligaultras.api.match.model.MatchPhasePlayerInfluence;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.request.AddInfluenceRequest;
import com.veldanix.ligaultras.api.match.request.GiveSpeechPointsRequest;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.api.match.response.EndPlayResponse;
import com.veldanix.ligaultras.api.match.response.GiveSpeechPointsResponse;
import com.veldanix.ligaultras.api.match.response.GoalScorersResponse;
import com.veldanix.ligaultras.api.match.response.MatchPhaseResponse;
import com.veldanix.ligaultras.api.match.response.MatchPlayersResponse;
import com.veldanix.ligaultras.api.match.response.MatchResponse;
import com.veldanix.ligaultras.api.match.response.MatchSalaryResponse;
import com.veldanix.ligaultras.api.match.response.TopPlayerResponse;
import com.veldanix.ligaultras.domain.MatchPhaseState;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.utils.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MatchDataModel implements IMatchDataModel {

    /**
     * Between initializations this subject re-emits one list instance that the synchronized
     * methods change in place, so subscribers hold a reference shared with this class.
     */
    private final BehaviorSubject<List<MatchPhaseInfo>> matchPhaseInfoListSubject =
            BehaviorSubject.create();
    /**
     * Carries the phase being played, or null when the match status is not live; in that case null
     * is emitted once per phase in each merge.
     */
    private final BehaviorSubject<MatchPhaseInfo> matchLivePhaseInfoSubject =
            BehaviorSubject.create();
    /**
     * The phase the user selected, emitted with its influence data after a server fetch or a local
     * update.
     */
    private final BehaviorSubject<MatchPhaseInfo> currentMatchPhaseInfoSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<TeamColors> teamColorsSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<TopPlayerResponse> topPlayerResponseSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<GoalScorersResponse> goalScorersResponseSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<Match> matchInfoSubject =
            BehaviorSubject.create();
    /**
     * Can hold null if the server sends no status; getMatchStatus drops those values.
     */
    private final BehaviorSubject<String> matchStatusSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<PlayerStatus> playerStatusSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<MatchPlayersResponse> matchPlayersSubject =
            BehaviorSubject.create();
    private final BehaviorSubject<MatchSalaryResponse> matchSalarySubject =
            BehaviorSubject.create();
    /**
     * The publish subjects below deliver only events raised after subscription, with nothing
     * replayed.
     */
    private final PublishSubject<EndPlayResponse> endPlayResponseSubject =
            PublishSubject.create();
    private final PublishSubject<Boolean> endPlayRequestSentSubject =
            PublishSubject.create();
    private final PublishSubject<AddInfluenceResponse> addInfluenceResponseSubject =
            PublishSubject.create();
    private final PublishSubject<Boolean> successfulMatchResponseSubject =
            PublishSubject.create();
    private final PublishSubject<Boolean> shouldRefreshMatchInfoSubject =
            PublishSubject.create();
    private final PublishSubject<LigaUltrasError> errorSubject =
            PublishSubject.create();
    private final BehaviorSubject<Boolean> matchIsNationalSubject =
            BehaviorSubject.create();

    /**
     * Minus one means no match is loaded. updateMatch treats a negative id as initialization, and
     * most fetches return early while it stays negative.
     */
    private int currentMatchId = -1;
    /**
     * Id of the selected phase, set by updateCurrentMatchPhaseInfo and used to reapply the
     * selection and to address influence requests; minus one blocks sendInfluenceRequest.
     */
    private int currentMatchPhaseId = -1;
    /**
     * Last user influence the server reported for the selected phase, read only inside
     * updateMatchPhaseInfoFromServer.
     */
    private long userInfluence;
    /**
     * Server time of the latest locally caused change, taken from an add-influence response or
     * from the end of a play. Minus one means none, and then updateCurrentMatchPhaseResponse
     * always takes the server data.
     */
    private Long latestServerTimeRetrieved = -1L;
    /**
     * Copied from the match response at initialization; when true, locally rebuilt top-influence
     * lists are left unsorted.
     */
    private boolean isNationalMatch;
    /**
     * Read from Helper at initialization and compared with player ids in the server influence
     * lists.
     */
    private int userId;
    /**
     * True when the user's club is the home club, or when player status or home club was missing.
     * It picks the team color order and the side list the user is placed in.
     */
    private boolean isMyClubFirst;

    private final MatchScreenApiService matchScreenApiService;
    private String accessToken;
    private String playerAvatarUrlNew;

    /**
     * The token can be replaced later through updateAccessToken. The avatar URL is put on every
     * locally created influence entry and on the user's entry in server lists.
     */
    public MatchDataModel(
            MatchScreenApiService matchScreenApiService,
            String accessToken,
            String playerAvatarUrlNew) {
        this.matchScreenApiService = matchScreenApiService;
        this.accessToken = accessToken;
        this.playerAvatarUrlNew = playerAvatarUrlNew;
    }

    @Override
    public Observable<PlayerStatus> getPlayerStatus() {
        // The getters below wrap their subject with onBackpressureBuffer, so a slow consumer
        // buffers emissions instead of failing with a backpressure error.
        return playerStatusSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<TopPlayerResponse> getTopPlayers() {
        return topPlayerResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<GoalScorersResponse> getGoalScorers() {
        return goalScorersResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<AddInfluenceResponse> getAddInfluenceResponse() {
        return addInfluenceResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> successfulMatchResponse() {
        // Bursts of true within 250 ms collapse into one emission, delivered 250 ms after the last
        // one. Debounce runs on RxJava's computation scheduler by default, so this stream arrives
        // off the calling thread.
        return successfulMatchResponseSubject.debounce(250, TimeUnit.MILLISECONDS).onBackpressureBuffer();
    }

    @Override
    public Observable<LigaUltrasError> getLigaUltrasError() {
        return errorSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<EndPlayResponse> getEndPlayResponse() {
        return endPlayResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getEndPlayRequestSent() {
        return endPlayRequestSentSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> shouldRefreshMatchInfo() {
        return shouldRefreshMatchInfoSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<MatchPhaseInfo>> getMatchPhaseInfoList() {
        return matchPhaseInfoListSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<MatchPhaseInfo> getLiveMatchPhaseInfo() {
        return matchLivePhaseInfoSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<MatchPhaseInfo> getCurrentMatchPhaseInfo() {
        return currentMatchPhaseInfoSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<TeamColors> getTeamColors() {
        return teamColorsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Match> getMatchInfo() {
        return matchInfoSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<String> getMatchStatus() {
        // Null statuses held in the subject are dropped here, so subscribers never receive null.
        return matchStatusSubject.filter(s -> s != null).onBackpressureBuffer();
    }

    @Override
    public Observable<MatchPlayersResponse> getMatchPlayers() {
        return matchPlayersSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<MatchSalaryResponse> getMatchSalary() {
        return matchSalarySubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> isNationalMatch() {
        // Replays the flag from the latest initialization.
        return matchIsNationalSubject.onBackpressureBuffer();
    }

    @Override
    public void updateMatch(int matchId) {
        // Fetches the match. The first successful response after construction or a reset publishes
        // everything that is set once per match. Every successful response merges the phase list
        // and republishes the status only when it changed. Because results are also observed on
        // IO, these subjects emit from IO threads.
        matchScreenApiService.getMatch(matchId, accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MatchResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MatchResponse matchResponse) {
                        if (matchResponse.isSuccessful()) {
                            // A negative id means no match has been loaded yet or restartMatchData
                            // reset it, so this response seeds every match-wide subject; later
                            // responses skip this block.
                            boolean isInitialization = currentMatchId < 0;
                            if (isInitialization) {
                                // Set first because updateMatchInfoList below calls
                                // updateCurrentMatchPhaseInfo, which returns early while the id is
                                // negative; updateGoalScorers has the same guard.
                                currentMatchId = matchResponse.getMatchInfo().getId();
                                playerStatusSubject.onNext(matchResponse.getPlayerStatus());
                                successfulMatchResponseSubject.onNext(true);
                                matchInfoSubject.onNext(matchResponse.getMatchInfo());
                                matchStatusSubject.onNext(matchResponse.getMatchStatus());
                                matchIsNationalSubject.onNext(matchResponse.isNationalMatch());
                                // Only live or played matches trigger a goal scorer fetch.
                                updateScoreBoard(matchResponse.getMatchStatus());

                                isNationalMatch = matchResponse.isNationalMatch();

                                userId = Helper.getUserId();
                                // Without player status or home club the user's club is treated as the first one
                                isMyClubFirst = matchResponse.getPlayerStatus() == null ||
                                                matchResponse.getMatchInfo().getHomeClub() == null ||
                                                (matchResponse.getPlayerStatus().getClubId() ==
                                                matchResponse.getMatchInfo().getHomeClub().getId());
                                // The same two color strings are used in both branches, swapped in
                                // order depending on whether the user's club comes first.
                                if (isMyClubFirst) {
                                    TeamColors teamColors =
                                            new TeamColors("#0057c0", "#f70404");
                                    teamColorsSubject.onNext(teamColors);
                                } else {
                                    TeamColors teamColors =
                                            new TeamColors("#f70404", "#0057c0");
                                    teamColorsSubject.onNext(teamColors);
                                }
                            }
                            // Passes the latest server time so later merges can tell fresh server
                            // phase data from data older than a local change.
                            updateMatchInfoList(matchResponse.getMatchPhaseInfoList(),
                                                matchResponse.getMatchStatus(),
                                                latestServerTimeRetrieved,
                                                isInitialization);

                            // At initialization a non-null status was already emitted above, so
                            // this comparison finds it equal and skips a second emission; later
                            // responses emit only on a change.
                            String currentMatchStatus = matchStatusSubject.getValue();
                            if (currentMatchStatus == null || !currentMatchStatus.equals(matchResponse.getMatchStatus())) {
                                matchStatusSubject.onNext(matchResponse.getMatchStatus());
                            }
                        } else {
                            // The error carries zero as its third value, where the other requests
                            // pass the response's energy refill seconds.
                            errorSubject.onNext(new LigaUltrasError(
                                    matchResponse.getErrorMessage(),
                                    matchResponse.getErrorType(),
                                    0));
                        }
                    }
                });
    }

    /**
     * Other states leave the scorer subject untouched.
     */
    private void updateScoreBoard(String matchStatus) {
        if (matchStatus.equals(MatchState.LIVE.getValue()) ||
            matchStatus.equals(MatchState.PLAYED.getValue())) {
            updateGoalScorers();
        }
    }

    @Override
    public void restartMatchData() {
        latestServerTimeRetrieved = -1L;
        currentMatchId = -1;
        currentMatchPhaseId = -1;
    }

    /**
     * Merges a fresh server phase list into the shared one. Synchronized because influence
     * callbacks and phase switches read and change the same list from other threads.
     */
    private synchronized void updateMatchInfoList(
            List<MatchPhaseInfo> matchPhaseInfoList,
            String matchStatus,
            Long serverTime,
            boolean isInitialization) {

       // Only the list is copied; the phase objects are shared with the response.
       List<MatchPhaseInfo> matchPhaseInfoListCopy =
               new ArrayList<>(matchPhaseInfoList);

        for (MatchPhaseInfo matchPhaseInfo: matchPhaseInfoListCopy) {
            // Each phase computes its end time before anything is published.
            matchPhaseInfo.calculateEndTimeSec();

            // When the status is live, each live phase is emitted as the live phase; otherwise
            // null is emitted once per phase, clearing it. An empty list emits nothing.
            if (matchStatus.equals(MatchPhaseState.LIVE.getMatchPhaseStateValue())) {
                if (matchPhaseInfo.getStatus().equals(MatchPhaseState.LIVE.getMatchPhaseStateValue())) {
                    matchLivePhaseInfoSubject.onNext(matchPhaseInfo);
                }
            } else {
                matchLivePhaseInfoSubject.onNext(null);
            }
        }

        // Initialization publishes the copy as it is and selects the first phase the server
        // flagged as selected. With no flagged phase nothing is selected and no influence fetch
        // starts.
        if (isInitialization) {
            matchPhaseInfoListSubject.onNext(matchPhaseInfoListCopy);
            for (MatchPhaseInfo matchPhaseInfo: matchPhaseInfoListCopy) {
                if (matchPhaseInfo.isPhaseSelected()) {
                    updateCurrentMatchPhaseInfo(matchPhaseInfo);
                    break;
                }
            }
            return;
        }

        // The later merge pairs entries by index, so it expects the server list in the same order
        // and at least as long as the stored one.
        List<MatchPhaseInfo> currentMatchPhaseInfoList = matchPhaseInfoListSubject.getValue();

        for (int i = 0; i < currentMatchPhaseInfoList.size(); i++) {
            MatchPhaseInfo matchPhaseInfoFromServer = matchPhaseInfoListCopy.get(i);

            // Example with serverTime 1000: a phase updated at 1005 takes the server fields
            // through copyExceptMatchPhaseResponse, while a live phase updated at 990 takes only
            // the new remaining time and keeps the locally applied influence.
            if (matchPhaseInfoFromServer.getLatestUpdateTime() >= serverTime) {
                currentMatchPhaseInfoList.get(i)
                        .copyExceptMatchPhaseResponse(matchPhaseInfoFromServer);
            } else if (matchPhaseInfoFromServer.getStatus()
                            .equals(MatchPhaseState.LIVE.getMatchPhaseStateValue())) {
                currentMatchPhaseInfoList.get(i)
                        .setRemainingTimeSec(matchPhaseInfoFromServer.getRemainingTimeSec());
            }
        }

        // The selection is reapplied from currentMatchPhaseId, so it follows the user's choice
        // rather than whatever the merge left.
        for (int i = 0; i < currentMatchPhaseInfoList.size(); i++) {
            if (currentMatchPhaseInfoList.get(i).getId() == currentMatchPhaseId) {
                currentMatchPhaseInfoList.get(i).setPhaseSelected(true);
            } else {
                currentMatchPhaseInfoList.get(i).setPhaseSelected(false);
            }
        }

        // Re-emits the same list instance after the in-place changes.
        matchPhaseInfoListSubject.onNext(currentMatchPhaseInfoList);

        // Refetches influence data for the selected phase on each match poll; if no id matches,
        // nothing is fetched.
        for (MatchPhaseInfo matchPhaseInfo: currentMatchPhaseInfoList) {
            if (matchPhaseInfo.isPhaseSelected()) {
                updateCurrentMatchPhaseInfo(matchPhaseInfo);
                break;
            }
        }
    }

    @Override
    public synchronized void updateAllPhasesWithDoubleInfluence() {
        List<MatchPhaseInfo> matchPhaseInfos =
                matchPhaseInfoListSubject.getValue();

        for (MatchPhaseInfo matchPhaseInfo: matchPhaseInfos) {
            matchPhaseInfo.getPlayerInfo().setHasDoubleInfluence();
        }

        matchPhaseInfoListSubject.onNext(matchPhaseInfos);
    }

    @Override
    public void updateMatchPlayers() {
        if (currentMatchId < 0) {
            return;
        }

        matchScreenApiService.getMatchPlayers(currentMatchId, accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MatchPlayersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MatchPlayersResponse matchPlayersResponse) {
                        if (matchPlayersResponse.isSuccessful()) {
                            matchPlayersSubject.onNext(matchPlayersResponse);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(
                                    matchPlayersResponse.getErrorMessage(),
                                    matchPlayersResponse.getErrorType(),
                                    matchPlayersResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void updateMatchSalary() {
        if (currentMatchId < 0) {
            return;
        }

        matchScreenApiService.getMatchSalary(currentMatchId, accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MatchSalaryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MatchSalaryResponse matchSalaryResponse) {
                        if (matchSalaryResponse.isSuccessful()) {
                            matchSalarySubject.onNext(matchSalaryResponse);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(
                                    matchSalaryResponse.getErrorMessage(),
                                    matchSalaryResponse.getErrorType(),
                                    matchSalaryResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void updateTopPlayers() {
        if (currentMatchId < 0) {
            return;
        }

        matchScreenApiService.getTopPlayers(currentMatchId, accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<TopPlayerResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TopPlayerResponse topPlayerResponse) {
                        if (topPlayerResponse.isSuccessful()) {
                            topPlayerResponseSubject.onNext(topPlayerResponse);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(
                                    topPlayerResponse.getErrorMessage(),
                                    topPlayerResponse.getErrorType(),
                                    topPlayerResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void initializeMatch(int matchId) {
        if (currentMatchId >= 0) {
            return;
        }

        updateMatch(matchId);
    }

    @Override
    public void updateCurrentMatchPhaseInfo(MatchPhaseInfo matchPhaseInfo) {
        if (currentMatchId < 0) {
            return;
        }

        currentMatchPhaseId = matchPhaseInfo.getId();
        getPlayerInfluencesForCurrentMatchPhase(
                currentMatchId,
                matchPhaseInfo);
    }

    /**
     * Loads the influence data of one phase. On a transport error or an unsuccessful response it
     * falls back to marking the phase selected locally, so the selection still shows.
     */
    private void getPlayerInfluencesForCurrentMatchPhase(
            int matchId,
            MatchPhaseInfo currentMatchPhaseInfo) {

        matchScreenApiService.getMatchPhaseResponse(matchId,
                currentMatchPhaseInfo.getId(),
                accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MatchPhaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        locallyUpdateCurrentMatphPhaseInfo(currentMatchPhaseInfo);
                    }

                    @Override
                    public void onNext(MatchPhaseResponse matchPhaseResponse) {
                        if (matchPhaseResponse.isSuccessful()) {
                            // latestServerTimeRetrieved is read when the response arrives, not
                            // when the request was sent, so an influence added in the meantime
                            // still counts.
                            updateCurrentMatchPhaseResponse(matchPhaseResponse,
                                                            latestServerTimeRetrieved,
                                                            currentMatchPhaseInfo);
                        } else {
                            locallyUpdateCurrentMatphPhaseInfo(currentMatchPhaseInfo);
                        }
                    }
                });
    }

    /**
     * Server influence data wins when no local change has been timed yet, or when the server's top
     * data is at least as new as the last local change. Example: after an add-influence at 1000, a
     * response whose top was updated at 990 is discarded and the phase is only marked selected,
     * keeping the optimistic local totals; one updated at 1000 or later is applied.
     */
    private void updateCurrentMatchPhaseResponse(MatchPhaseResponse matchPhaseResponse,
                                                 Long serverTime,
                                                 MatchPhaseInfo requestMatchPhaseInfo) {
        if (serverTime < 0 ||
                matchPhaseResponse.getTop().getLatestUpdateTime() >= serverTime) {
            updateMatchPhaseInfoFromServer(matchPhaseResponse,
                                           requestMatchPhaseInfo.getId());
        } else {
            locallyUpdateCurrentMatphPhaseInfo(requestMatchPhaseInfo);
        }
    }

    /**
     * Marks only the given phase as selected in the shared list, if one is published. It then
     * emits the passed object as the current phase, even when no list exists yet.
     */
    private synchronized void locallyUpdateCurrentMatphPhaseInfo(MatchPhaseInfo matchPhaseInfo) {
        List<MatchPhaseInfo> currentMatchPhaseInfoList =
                matchPhaseInfoListSubject.getValue();

        if (currentMatchPhaseInfoList != null) {
            for (int i = 0; i < currentMatchPhaseInfoList.size(); i++) {
                if (currentMatchPhaseInfoList.get(i).getId() ==
                        matchPhaseInfo.getId()) {
                    currentMatchPhaseInfoList.get(i).setPhaseSelected(true);
                } else {
                    currentMatchPhaseInfoList.get(i).setPhaseSelected(false);
                }
            }

            matchPhaseInfoListSubject.onNext(currentMatchPhaseInfoList);
        }

        currentMatchPhaseInfoSubject.onNext(matchPhaseInfo);
    }

    /**
     * Applies a phase response to the stored phase with the given id and deselects all the others.
     * The stored object is updated in place, emitted as the current phase and set back at its own
     * index, and then the list is re-emitted; with no published list nothing happens.
     */
    private synchronized void updateMatchPhaseInfoFromServer(MatchPhaseResponse matchPhaseResponse, int matchPhaseInfoId) {
        List<MatchPhaseInfo> currentMatchPhaseInfoList =
                matchPhaseInfoListSubject.getValue();

        if (currentMatchPhaseInfoList != null) {
            for (int i = 0; i < currentMatchPhaseInfoList.size(); i++) {

                if (currentMatchPhaseInfoList.get(i).getId() == matchPhaseInfoId) {
                    MatchPhaseInfo retrievedUpdatedMatchPhaseInfo = currentMatchPhaseInfoList.get(i);
                    retrievedUpdatedMatchPhaseInfo.setPhaseSelected(true);

                    List<MatchPhasePlayerInfluence> homePlayerInfluences = matchPhaseResponse
                            .getTop()
                            .getHomePlayerInfluences()
                            .getPlayerInfluencesAsList();
                    retrievedUpdatedMatchPhaseInfo.setHomePlayerInfluences(homePlayerInfluences);
                    List<MatchPhasePlayerInfluence> awayPlayerInfluences = matchPhaseResponse
                            .getTop()
                            .getAwayPlayerInfluences()
                            .getPlayerInfluencesAsList();
                    retrievedUpdatedMatchPhaseInfo.setAwayPlayerInfluences(awayPlayerInfluences);

                    retrievedUpdatedMatchPhaseInfo.setUserInfluence(matchPhaseResponse.getUserInfluence());
                    userInfluence = matchPhaseResponse.getUserInfluence();
                    // With positive influence the user must appear in their side's top list. If
                    // absent, the last entry is overwritten with the user's id, avatar and
                    // influence, with no re-sorting; if present, only that entry's avatar is
                    // replaced. Example: ids 7, 9, 12 with user 30 at influence 40 become 7, 9,
                    // 30, with 40 on the last entry.
                    if (userInfluence > 0) {
                        boolean isOnTheList = false;
                        for (int j = 0; j< homePlayerInfluences.size(); j++) {
                            if (homePlayerInfluences.get(j).getPlayerId() == userId) {
                                isOnTheList = true;
                                break;
                            }
                        }
                        boolean isOnTheList2 = false;
                        for (int j = 0; j< awayPlayerInfluences.size(); j++) {
                            if (awayPlayerInfluences.get(j).getPlayerId() == userId) {
                                isOnTheList2 = true;
                                break;
                            }
                        }
                        // isMyClubFirst chooses the side list, and it is true when player status
                        // or home club was missing at initialization.
                        if (isMyClubFirst) {
                            if (!isOnTheList) {
                                homePlayerInfluences.get(homePlayerInfluences.size()-1).setPlayerId(userId);
                                homePlayerInfluences.get(homePlayerInfluences.size()-1).setAvatarUrl(playerAvatarUrlNew);
                                homePlayerInfluences.get(homePlayerInfluences.size()-1).setPlayerInfluence(userInfluence);
                            } else {
                                for (int j = 0; j < homePlayerInfluences.size(); j++) {
                                    if (homePlayerInfluences.get(j).getPlayerId() == userId) {
                                        homePlayerInfluences.get(j).setAvatarUrl(playerAvatarUrlNew);
                                    }
                                }
                            }
                        } else {
                            if (!isOnTheList2) {
                                awayPlayerInfluences.get(awayPlayerInfluences.size()-1).setPlayerId(userId);
                                awayPlayerInfluences.get(awayPlayerInfluences.size()-1).setAvatarUrl(playerAvatarUrlNew);
                                awayPlayerInfluences.get(awayPlayerInfluences.size()-1).setPlayerInfluence(userInfluence);
                            } else {
                                for (int j = 0; j < awayPlayerInfluences.size(); j++) {
                                    if (awayPlayerInfluences.get(j).getPlayerId() == userId) {
                                        awayPlayerInfluences.get(j).setAvatarUrl(playerAvatarUrlNew);
                                    }
                                }
                            }
                        }

                    }
                    // Sets the phase's influence values from the response before the phase is
                    // emitted.
                    retrievedUpdatedMatchPhaseInfo.setInfluence(matchPhaseResponse.getMatchPhaseInfluence());
                    currentMatchPhaseInfoSubject.onNext(retrievedUpdatedMatchPhaseInfo);
                    currentMatchPhaseInfoList.set(i, retrievedUpdatedMatchPhaseInfo);
                } else {
                    currentMatchPhaseInfoList.get(i).setPhaseSelected(false);
                }
            }

            matchPhaseInfoListSubject.onNext(currentMatchPhaseInfoList);
        }
    }

    @Override
    public void updateGoalScorers() {
        if (currentMatchId < 0) {
            return;
        }

        matchScreenApiService.getGoalScorersResponse(currentMatchId, accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<GoalScorersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoalScorersResponse goalScorersResponse) {
                        if (goalScorersResponse.isSuccessful()) {
                            goalScorersResponseSubject.onNext(goalScorersResponse);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(
                                    goalScorersResponse.getErrorMessage(),
                                    goalScorersResponse.getErrorType(),
                                    goalScorersResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void sendInfluenceRequest(int sprintStateId) {
        if (currentMatchId < 0 || currentMatchPhaseId < 0) {
            return;
        }

        matchScreenApiService.sendAddInfluenceRequest(
                new AddInfluenceRequest(
                        currentMatchPhaseId,
                        sprintStateId,
                        accessToken))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<AddInfluenceResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AddInfluenceResponse addInfluenceResponse) {
                        if (addInfluenceResponse.isSuccessful()) {
                            addInfluenceResponseSubject.onNext(addInfluenceResponse);
                            // Storing the server's time of this influence makes later phase
                            // fetches and match merges that are older than it yield to the locally
                            // applied values. The response is published before this field is set.
                            latestServerTimeRetrieved = addInfluenceResponse.getTimeAtAddedInfluence();
                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(
                                    addInfluenceResponse.getErrorMessage(),
                                    addInfluenceResponse.getErrorType(),
                                    addInfluenceResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void updateUserInfluence(Long influence, int influencedPlayerId) {
        Match currentMatch = matchInfoSubject.getValue();
        PlayerStatus playerStatus = playerStatusSubject.getValue();

        if (currentMatch == null || playerStatus == null) {
            return;
        }

        boolean isCurrentPlayerHomeClub = currentMatch.getHomeClub().getId() ==
                playerStatus.getClubId();

        locallyUpdateMatchPhaseInfoList(isCurrentPlayerHomeClub,
                                        influence, influencedPlayerId);
    }

    /**
     * Clears every selection, then updates only the phase matching currentMatchPhaseId. That phase
     * is marked selected, gets the user's influence, is tagged with the user's side, has the
     * amount added to that side's total and gets that side's top list rebuilt. If no phase
     * matches, the list is left with nothing selected and nothing is emitted.
     */
    private synchronized void locallyUpdateMatchPhaseInfoList(boolean isCurrentPlayerHomeClub,
                                                 Long influence, int influencedPlayerId) {
        List<MatchPhaseInfo> currentMatchPhaseInfoList =
               matchPhaseInfoListSubject.getValue();

        if (currentMatchPhaseInfoList != null) {
            for (MatchPhaseInfo matchPhaseInfo: currentMatchPhaseInfoList) {
                matchPhaseInfo.setPhaseSelected(false);
            }

            for (int i = 0; i < currentMatchPhaseInfoList.size(); i++) {
                if (currentMatchPhaseInfoList.get(i).getId() ==
                        currentMatchPhaseId) {
                    MatchPhaseInfo matchPhaseInfo = currentMatchPhaseInfoList.get(i);
                    matchPhaseInfo.setPhaseSelected(true);
                    matchPhaseInfo.setUserInfluence(influence);
                    if (isCurrentPlayerHomeClub) {
                        matchPhaseInfo.getPlayerInfo()
                                .setPlayerInvolved(MatchPhasePlayer.PlayerInvolved.HOME);
                        matchPhaseInfo.getInfluence().addToHomeInfluence(influence);
                        List<MatchPhasePlayerInfluence> playerInfluences = matchPhaseInfo.getHomePlayerInfluences();
                        playerInfluences = locallyUpdatePhasePlayerInfluence(playerInfluences, influence, influencedPlayerId);
                        matchPhaseInfo.setHomePlayerInfluences(playerInfluences);
                    } else {
                        matchPhaseInfo.getPlayerInfo()
                                .setPlayerInvolved(MatchPhasePlayer.PlayerInvolved.AWAY);
                        matchPhaseInfo.getInfluence().addToAwayInfluence(influence);
                        List<MatchPhasePlayerInfluence> playerInfluences = matchPhaseInfo.getAwayPlayerInfluences();
                        playerInfluences = locallyUpdatePhasePlayerInfluence(playerInfluences, influence, influencedPlayerId);
                        matchPhaseInfo.setAwayPlayerInfluences(playerInfluences);
                    }

                    // The phase and the list are emitted only for the matched phase, after which
                    // the loop stops.
                    currentMatchPhaseInfoSubject.onNext(matchPhaseInfo);
                    currentMatchPhaseInfoList.set(i, matchPhaseInfo);
                    matchPhaseInfoListSubject.onNext(currentMatchPhaseInfoList);
                    break;
                }
            }
        }
    }

    /**
     * Returns a new list with the influence applied. Its entries are shared with the input, so
     * raising an existing player's value also changes the input's entry.
     */
    private List<MatchPhasePlayerInfluence> locallyUpdatePhasePlayerInfluence(
                                            List<MatchPhasePlayerInfluence> playerInfluences,
                                            Long influence,
                                            int influencedPlayerId) {
        boolean isPlayerLocallyUpdated = false;
        List<MatchPhasePlayerInfluence> playerInfluencesUpdated = new ArrayList<>();
        playerInfluencesUpdated.addAll(playerInfluences);
        // An empty list gets a single new entry for the influenced player.
        if (playerInfluences.size() == 0) {
            playerInfluencesUpdated.add(new MatchPhasePlayerInfluence(
                    influencedPlayerId,
                    playerAvatarUrlNew,
                    "",
                    influence,
                    1
            ));
            return playerInfluencesUpdated;
        }

        // A player already listed gets the amount added; for example, 300 plus 50 gives 350.
        for (int i = 0; i < playerInfluences.size(); i++) {
            if (playerInfluences.get(i).getPlayerId() ==
                    influencedPlayerId) {
                playerInfluencesUpdated.get(i).setPlayerInfluence(
                        playerInfluences.get(i).getPlayerInfluence() + influence);
                isPlayerLocallyUpdated = true;
                break;
            }
        }

        // A new player is inserted before the first entry with lower influence, and the list is
        // then trimmed to three. If no entry is lower, the player is appended when there are fewer
        // than three entries or replaces the last one when there are exactly three. Example: 500,
        // 300, 200 with a new 250 become 500, 300, 250, 200 and then 500, 300, 250; a new 100
        // gives 500, 300, 100.
        if (!isPlayerLocallyUpdated) {
            boolean doesPlayerHaveBiggerInfluence = false;
            for (int i = 0; i < playerInfluences.size(); i++) {
                if (influence > playerInfluences.get(i).getPlayerInfluence()) {
                    playerInfluencesUpdated.add(i,
                            new MatchPhasePlayerInfluence(
                                    influencedPlayerId,
                                    playerAvatarUrlNew,
                                    "",
                                    influence,
                                    1
                            ));
                    doesPlayerHaveBiggerInfluence = true;
                    break;
                }
            }

            if (doesPlayerHaveBiggerInfluence && playerInfluencesUpdated.size() > 3) {
                playerInfluencesUpdated.remove(playerInfluencesUpdated.size() - 1);
            } else if (!doesPlayerHaveBiggerInfluence && playerInfluencesUpdated.size() < 3){
                playerInfluencesUpdated.add(
                        new MatchPhasePlayerInfluence(
                                influencedPlayerId,
                                playerAvatarUrlNew,
                                "",
                                influence,
                                1
                        ));
            } else if (!doesPlayerHaveBiggerInfluence && playerInfluencesUpdated.size() == 3) {
                playerInfluencesUpdated.set(
                        playerInfluencesUpdated.size() - 1,
                        new MatchPhasePlayerInfluence(
                                influencedPlayerId,
                                playerAvatarUrlNew,
                                "",
                                influence,
                                1
                        )
                );
            }
        }

        // Sorted by the entry type's natural ordering only outside national matches; national
        // matches keep the order built above.
        if (!isNationalMatch)
            Collections.sort(playerInfluencesUpdated);

        return playerInfluencesUpdated;
    }

    @Override
    public void sendEndPlayRequestSend() {
        endPlayRequestSentSubject.onNext(true);
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void incrementBootStatus() {
        PlayerStatus playerStatus = playerStatusSubject.getValue();
        if (playerStatus != null) {
            if (playerStatus.getBootStatus() != null) {
                playerStatus.getBootStatus().incrementBootStatus();
            }

            playerStatusSubject.onNext(playerStatus);
        }
    }

    @Override
    public void sendEndPlayRequest(int previousMatchPhaseId, int endPlayUpdateDelaySec) {
        shouldRefreshMatchInfoSubject.onNext(false);

        matchScreenApiService.getEndPlayResponse(previousMatchPhaseId, accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EndPlayResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EndPlayResponse endPlayResponse) {
                        if (endPlayResponse.isSuccessful()) {
                            // If the current play isn't finished yet, keep checking for updates
                            if (!endPlayResponse.getCurrentPlay().isFinished()) {
                                // For an unfinished play it retries after the delay, for example
                                // every 3 seconds for a delay of 3, each time as a fresh request
                                // with the same arguments. Polling stops when a response reports
                                // the play finished, or when a request fails or comes back
                                // unsuccessful.
                                Observable
                                        .timer(endPlayUpdateDelaySec, TimeUnit.SECONDS)
                                        .onBackpressureDrop()
                                        .subscribe(timer -> {
                                            sendEndPlayRequest(previousMatchPhaseId, endPlayUpdateDelaySec);
                                        });
                            } else {
                                endPlayResponseSubject.onBackpressureDrop();
                                // The finished play goes to end-play subscribers. Its end
                                // timestamp, when present, becomes the latest server time, so
                                // phase data from before the play ended no longer overrides local
                                // state.
                                endPlayResponseSubject.onNext(endPlayResponse);

                                // Get latest server time
                                if (endPlayResponse.getEndOfPlayTimeStamp() != null)
                                    latestServerTimeRetrieved = endPlayResponse.getEndOfPlayTimeStamp();
                            }
                        }
                    }
                });
    }

    @Override
    public synchronized void switchToNextLivePhase(EndPlayResponse endPlayResponse) {
        if (endPlayResponse.getCurrentPlay().isScored()) {
            updateGoalScorers();
        }

        List<MatchPhaseInfo> currentMatchPhaseInfoList =
                matchPhaseInfoListSubject.getValue();

        if (currentMatchPhaseInfoList != null) {
            for (MatchPhaseInfo matchPhaseInfo: currentMatchPhaseInfoList) {
                if (MatchPhaseState.getMatchPhaseStateFromStr(
                        matchPhaseInfo.getStatus()) == MatchPhaseState.LIVE) {
                    matchPhaseInfo.setHasScore(endPlayResponse.getCurrentPlay().isScored());
                    matchPhaseInfo.setStatus(MatchPhaseState.FINISHED.getMatchPhaseStateValue());
                }

                // A null next play leaves no phase live. A phase that was live and is also the
                // next play is first finished and then set live again.
                if (endPlayResponse.getNextPlay() != null &&
                    matchPhaseInfo.getId() == endPlayResponse.getNextPlay().getNextPlayId()) {
                    matchPhaseInfo.setStatus(MatchPhaseState.LIVE.getMatchPhaseStateValue());
                    matchPhaseInfo.setRemainingTimeSec(endPlayResponse.getNextPlay().getSecondsUntilPlayEnds());
                    matchLivePhaseInfoSubject.onNext(matchPhaseInfo);
                    updateCurrentMatchPhaseInfo(matchPhaseInfo);
                }
            }

            shouldRefreshMatchInfoSubject.onNext(true);
        }
    }

    @Override
    public void giveSpeechPoints(int speechPoints, int matchId, Boolean isNationalMatch) {
        matchScreenApiService.sendGiveSpeechPointsRequest(
                new GiveSpeechPointsRequest(
                        matchId,
                        speechPoints,
                        isNationalMatch,
                        accessToken))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<GiveSpeechPointsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GiveSpeechPointsResponse giveSpeechPointsResponse) {
                        if (giveSpeechPointsResponse.isSuccessful()) {
                            updateMatchData(matchId);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(
                                    giveSpeechPointsResponse.getErrorMessage(),
                                    giveSpeechPointsResponse.getErrorType(),
                                    giveSpeechPointsResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    /**
     * Resetting first makes updateMatch take its initialization branch and republish the match
     * info, colors, status and a fresh phase list. The selected phase is then taken from the
     * server flags, since currentMatchPhaseId was reset.
     */
    private void updateMatchData(int matchId) {
        restartMatchData();
        updateMatch(matchId);
    }
}
