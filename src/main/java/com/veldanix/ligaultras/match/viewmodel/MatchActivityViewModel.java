/*
 * Coordinates the data models behind a match: it initialises them when opened from a notification,
 * polls the match while it is live or upcoming, merges their error streams, and relays phase,
 * energy-refill and payment results into the user data model. Two flags are shared between
 * streams. isPeriodicallyUpdateStarted keeps polling to one interval at a time.
 * shouldRefreshMatchInfo, fed by shouldRefreshMatchInfo(), lets the match data model skip poll
 * requests while the timer keeps ticking. Several getters deliver on the main thread, while the
 * energy-refill handler runs on the io scheduler.
 */
package com.veldanix.ligaultras.match.viewmodel;

import android.os.Bundle;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.response.EndPlayResponse;
import com.veldanix.ligaultras.api.shop.response.BuyEnergyRefillResponse;
import com.veldanix.ligaultras.api.shop.response.ConfirmMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.InitialMobilePaymentResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.domain.MatchPhaseState;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MatchActivityViewModel {
    /**
     * Used both as the delay before the first poll and as the gap between polls.
     */
    private static final int MATCH_WEBSERVICE_PERIOD_SEC = 12;

    private IMatchDataModel matchDataModel;
    private INewsDataModel newsDataModel;
    private IUserDataModel userDataModel;
    private IClubDataModel clubDataModel;
    private ICompetitionsDataModel competitonsDataModel;
    private ITrainingDataModel trainingDataModel;
    private final IShopDataModel shopDataModel;
    /**
     * True while a polling interval is subscribed; the filter in subscribeToPeriodicUpdates uses
     * it to block a second interval.
     */
    private AtomicBoolean isPeriodicallyUpdateStarted;
    /**
     * Starts true, so polling reloads the match until the match data model reports otherwise.
     */
    private AtomicBoolean shouldRefreshMatchInfo;
    /**
     * Emits true for each energy-refill response; being a PublishSubject, it gives subscribers
     * only events that occur after they subscribe.
     */
    private final PublishSubject<Boolean> itemBoughtSubject = PublishSubject.create();

    public MatchActivityViewModel(IMatchDataModel matchDataModel,
                                  INewsDataModel newsDataModel,
                                  IUserDataModel userDataModel,
                                  IClubDataModel clubDataModel,
                                  ICompetitionsDataModel competitonsDataModel,
                                  ITrainingDataModel trainingDataModel,
                                  IShopDataModel shopDataModel) {
        this.matchDataModel = matchDataModel;
        this.newsDataModel = newsDataModel;
        this.userDataModel = userDataModel;
        this.clubDataModel = clubDataModel;
        this.competitonsDataModel = competitonsDataModel;
        this.trainingDataModel = trainingDataModel;
        this.shopDataModel = shopDataModel;
        isPeriodicallyUpdateStarted = new AtomicBoolean(false);
        shouldRefreshMatchInfo = new AtomicBoolean(true);
    }

    /**
     * Does nothing for a null matchId. The user is initialised before the id is parsed, so a
     * non-numeric id throws NumberFormatException after that step and before news, training,
     * competitions and club are initialised.
     */
    public void initializeAllDataFromNotification(String matchId) {
        if (matchId == null) {
            return;
        }

        userDataModel.initializeUser();

        int id = Integer.parseInt(matchId);
        matchDataModel.updateMatch(id);

        newsDataModel.initialiseNews();

        trainingDataModel.initializeTraining();

        competitonsDataModel.initializeCompetitions();

        clubDataModel.initializeClub();
    }



    /**
     * zip pairs each match info with the match status at the same position, packing them as
     * [matchId, 1 if LIVE or FUTURE else 0]. For example, match 42 with status LIVE gives [42, 1].
     * That pair passes the filter only if no interval is running, and then starts one that reloads
     * match 42 every 12 seconds. A PLAYED match gives [42, 0] and is dropped.
     */
    public Observable<Boolean> subscribeToPeriodicUpdates() {
        return Observable.zip(
                matchDataModel.getMatchInfo(),
                matchDataModel.getMatchStatus(),
                (match, matchStatus) -> {
                    Integer[] result = new Integer[]{match.getId(), 0};
                    MatchState matchState = MatchState.getMatchStateFromStr(matchStatus);
                    if (matchState == MatchState.LIVE || matchState == MatchState.FUTURE) {
                        result[1] = 1;
                    } else {
                        result[1] = 0;
                    }
                    return result;
                })
                .filter(integers -> (integers[1] == 1 && !isPeriodicallyUpdateStarted.get()))
                .flatMap(integers -> {
                    isPeriodicallyUpdateStarted.set(true);
                    return Observable.interval(MATCH_WEBSERVICE_PERIOD_SEC,
                            MATCH_WEBSERVICE_PERIOD_SEC,
                            TimeUnit.SECONDS)
                            // Cleared when the screen unsubscribes (onPause), so the next
                            // subscription starts the refresh again.
                            .doOnUnsubscribe(() -> isPeriodicallyUpdateStarted.set(false))
                            .onBackpressureDrop()
                            .observeOn(Schedulers.io())
                            .map(l -> {
                                // When the match data model has turned refreshing off, ticks still
                                // arrive but no reload is requested. Each tick emits null and
                                // serves only as a signal.
                                if (shouldRefreshMatchInfo.get()) {
                                    matchDataModel.updateMatch(integers[0]);
                                }
                                return null;
                            });
                });
    }

    public Observable<LigaUltrasError> getLigaUltrasError() {
        // Errors from training, news, match and shop arrive on one stream. With merge, an onError
        // from any source ends the merged stream.
        return Observable.merge(trainingDataModel.getError(),
                newsDataModel.getError(),
                matchDataModel.getLigaUltrasError(),
                shopDataModel.getLigaUltrasError());
    }

    public Observable<EndPlayResponse> getEndPlayResponse() {
        return matchDataModel.getEndPlayResponse()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Match> getMatchInfo() {
        return matchDataModel.getMatchInfo().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports the starting minute of the first phase whose status maps to MatchState.LIVE, or 0
     * when no phase is live, including for an empty list.
     */
    public Observable<Integer> getPhaseMinute() {
        return matchDataModel.getMatchPhaseInfoList()
                .map(matchPhaseInfos -> {
                    for (MatchPhaseInfo matchPhaseInfo : matchPhaseInfos) {
                        MatchState state = MatchState.getMatchStateFromStr(matchPhaseInfo.getStatus());
                        if (state == MatchState.LIVE) {
                            return matchPhaseInfo.getPhaseStartingMinute();
                        }
                    }

                    return 0;
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Copies each emitted value into the flag read by the polling loop. The flag only changes
     * while this stream is subscribed.
     */
    public Observable<Boolean> shouldRefreshMatchInfo() {
        return matchDataModel.shouldRefreshMatchInfo()
                .doOnNext(value -> {
                    shouldRefreshMatchInfo.set(value);
                });
    }

    /**
     * Each time an end-play request is signalled, takes the first phase with status
     * MatchPhaseState.LIVE from the latest phase list, or null if none is live. withLatestFrom
     * drops signals that arrive before any phase list has been emitted.
     */
    public Observable<MatchPhaseInfo> getLiveMatchPhaseInfoAtTheEndOfPhase() {
        return matchDataModel.getEndPlayRequestSent()
                .withLatestFrom(matchDataModel.getMatchPhaseInfoList(), (aBoolean, matchPhaseInfos) -> {
                    for(MatchPhaseInfo matchPhaseInfo : matchPhaseInfos) {
                        MatchPhaseState phaseState
                                = MatchPhaseState.getMatchPhaseStateFromStr(matchPhaseInfo.getStatus());

                        if (phaseState == MatchPhaseState.LIVE) {
                            return matchPhaseInfo;
                        }
                    }

                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void switchToNextLivePhase(EndPlayResponse endPlayResponse) {
        matchDataModel.switchToNextLivePhase(endPlayResponse);
    }

    public void updateNewsData() {
        newsDataModel.updateNews();
    }

    public void updateNoEnergy(int remainingTimeSec) {
        userDataModel.updateUserEnergyByAmount(0, remainingTimeSec);
    }

    public Observable<UserLevel> getUserLevel(){
        return userDataModel.getUserLevel();
    }

    public void sendBuyEnergyRefillRequest() {
        shopDataModel.sendBuyEnergyRefillRequest();
    }

    /**
     * Returned as a plain Observable, so callers can subscribe but cannot push values into the
     * subject.
     */
    public Observable<Boolean> getItemBoughtSubject() {
        return itemBoughtSubject;
    }

    /**
     * The side effects run only while someone subscribes. For each response, in order, it marks an
     * item bought, stores the remaining cash and gold, adds the energy amount with 600 as the
     * second argument, and finally refreshes the ENERGY stat.
     */
    public Observable<BuyEnergyRefillResponse> getBuyEnergyRefillResponse() {
        return shopDataModel.getBuyEnergyRefillResponse()
                .observeOn(Schedulers.io())
                .doOnNext(response -> {
                    itemBoughtSubject.onNext(true);
                    userDataModel.updateUserCash(response.getRemainingCashAmount());
                    userDataModel.updateUserGold(response.getRemainingGoldAmount());
                    userDataModel.updateUserEnergyByAmount(response.getAddedEnergyAmount(),
                            600);
                    userDataModel.updateUserStat(
                            UserDataModel.UserStatUpdateType.ENERGY);
                });
    }

    public void updateMatchData(int matchId) {
        // Resets the match data before requesting matchId, so the reload starts from the reset
        // state.
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    public Observable<Integer> getUserClubId() {
        return userDataModel.getUserClubId();
    }

    public void sendInitialPaymentRequest(String itemName, String receiptId) {
        shopDataModel.sendInitialPaymentRequest(itemName, receiptId);
    }

    public Observable<InitialMobilePaymentResponse> getInitialPaymentResponse() {
        return shopDataModel.getInitialPaymentResponse();
    }

    public void sendConfirmPaymentRequest(String purchaseData, String signature, String token) {
        shopDataModel.sendConfirmPaymentRequest(purchaseData, signature, token);
    }

    /**
     * Errors are logged to Firebase Analytics, with the message appended to the event name, and
     * still reach subscribers. A failure while storing cash or gold is logged and swallowed, so
     * the response is still delivered.
     */
    public Observable<ConfirmMobilePaymentResponse> getConfirmPaymentResponse() {
        return shopDataModel.getConfirmPaymentResponse()
                .doOnError(error -> {
                    Bundle params = new Bundle();
                    BaseActivity.mFirebaseAnalytics.logEvent("Error_MatchActivityViewModel_" + error.getMessage(), params);
                })
                .doOnNext(confirmPaymentResponse -> {
                    try {
                        userDataModel.updateUserCash(confirmPaymentResponse.getCurrentCashAmount());
                        userDataModel.updateUserGold(confirmPaymentResponse.getCurrentGoldAmount());
                    } catch (Exception e) {
                        Bundle params = new Bundle();
                        BaseActivity.mFirebaseAnalytics.logEvent("Error_MatchActivityViewModel_" + e.getMessage(), params);
                    }
                });
    }

    public void updateAllPhasesWithDoubleInfluence() {
        matchDataModel.updateAllPhasesWithDoubleInfluence();
    }
}
