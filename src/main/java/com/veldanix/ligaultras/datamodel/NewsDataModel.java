/*
 * Caches home-screen news data and pushes it to screens through RxJava subjects. Each request
 * method calls one of two API services with the stored access token on an io thread. A successful
 * reply goes to that request's own subject, and a failed reply goes to the shared error subject.
 * updateNews fills the cached lists, and the collect and reject calls then edit those cached lists
 * so subscribers lose the handled item without a refetch. Every request reads the token field when
 * it is built, so updateAccessToken must be called before later requests once the token changes.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.CompetitionReward;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.TransferOffer;
import com.veldanix.ligaultras.api.homescreen.request.CollectBonusRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectCompetitionRewardRequest;
import com.veldanix.ligaultras.api.homescreen.request.RejectTransferRequest;
import com.veldanix.ligaultras.api.homescreen.response.BonusDetailsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBonusResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectCompetitionRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.LogoutResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsResponse;
import com.veldanix.ligaultras.api.homescreen.response.RejectTransferResponse;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.loginregister.request.SaveClubRequest;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.utils.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Callbacks run on io threads for most requests and on the Android main thread for accepting and
 * rejecting transfers. Only the bonus removal method is synchronized.
 */
public class NewsDataModel implements INewsDataModel {
    private final HomeScreenApiService homeScreenApiService;
    private final LoginRegisterApiService loginRegisterApiService;
    /**
     * Not final: updateAccessToken replaces it, and each request reads the current value at the
     * moment it builds its call.
     */
    private String accessToken;
    /**
     * Becomes true only after a successful news reply. initialiseNews checks it to decide whether
     * to fetch.
     */
    private boolean isNewsDataInitialised;
    /**
     * Behavior subjects keep their latest value, so a screen that subscribes after updateNews
     * still gets the current data at once. The remove methods also read that value back through
     * getValue.
     */
    private final BehaviorSubject<List<Match>> matchesSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<Match>> nationalMatchesSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<List<Bonus>>> bonusesSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<CompetitionReward>> competitionRewardsSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<TransferOffer>> transferOffersSubject = BehaviorSubject.create();
    private final BehaviorSubject<Club> clubSubject = BehaviorSubject.create();
    /**
     * Publish subjects deliver only to subscribers present when a reply arrives, so results of
     * bonus details, collect, reject, accept and logout are never replayed to later subscribers.
     */
    private final PublishSubject<BonusDetailsResponse> bonusDetailsResponseSubject = PublishSubject.create();
    private final PublishSubject<CollectBonusResponse> collectBonusResponseSubject = PublishSubject.create();
    private final PublishSubject<CollectCompetitionRewardResponse> collectCompetitionRewardResponseSubject = PublishSubject.create();
    private final PublishSubject<RejectTransferResponse> rejectTransferResponseSubject = PublishSubject.create();
    private final PublishSubject<BaseResponse> acceptTransferResponseSubject = PublishSubject.create();
    private final PublishSubject<Boolean> logoutFinishedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> inactiveClubSubject = PublishSubject.create();
    /**
     * Shared by all requests and fed a LigaUltrasError whenever a reply reports failure. Transport
     * errors that reach onError are never sent here.
     */
    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();
    private final PublishSubject<Integer> anniversaryMatchIdSubject = PublishSubject.create();
    private final PublishSubject<Long> doubleInfluenceTimerSubject = PublishSubject.create();
    private final BehaviorSubject<String> internationalCupHostCountry = BehaviorSubject.create();
    private final BehaviorSubject<Integer> muteStatus = BehaviorSubject.create();

    /**
     * The flag starts false, so the first initialiseNews call performs a fetch.
     */
    public NewsDataModel(HomeScreenApiService homeScreenApiService, LoginRegisterApiService loginRegisterApiService, String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.loginRegisterApiService = loginRegisterApiService;
        this.accessToken = accessToken;
        isNewsDataInitialised = false;
    }

    /**
     * Each getter wraps its subject in a buffering operator, so a slow subscriber receives every
     * emission in order instead of losing values. A new wrapper is built on each call.
     */
    public Observable<Integer> getAnniversaryMatchId() {
        return anniversaryMatchIdSubject.onBackpressureBuffer();
    }

    public Observable<Long> getDoubleInfluenceTimer() {
        return doubleInfluenceTimerSubject.onBackpressureBuffer();
    }

    public Observable<String> getInternationalCupHostCountry() {
        return internationalCupHostCountry.onBackpressureBuffer();
    }

    public Observable<Integer> getMuteStatus() {
        return muteStatus.onBackpressureBuffer();
    }

    public Observable<BonusDetailsResponse> getBonusDetailsResponse() {
        return bonusDetailsResponseSubject.onBackpressureBuffer();
    }

    public Observable<List<List<Bonus>>> getBonuses() {
        return bonusesSubject.onBackpressureBuffer();
    }

    public Observable<List<CompetitionReward>> getCompetitionRewards() {
        return competitionRewardsSubject.onBackpressureBuffer();
    }

    public Observable<List<Match>> getMatches() {
        return matchesSubject.onBackpressureBuffer();
    }

    public Observable<List<Match>> getNationalMatches() {
        return nationalMatchesSubject.onBackpressureBuffer();
    }

    public Observable<List<TransferOffer>> getTransferOffers() {
        return transferOffersSubject.onBackpressureBuffer();
    }

    public Observable<Club> getClub() {
        return clubSubject.onBackpressureBuffer();
    }

    public Observable<CollectBonusResponse> getCollectBonusResponse() {
        return collectBonusResponseSubject.onBackpressureBuffer();
    }

    public Observable<CollectCompetitionRewardResponse> getCollectCompetitionRewardResponse() {
        return collectCompetitionRewardResponseSubject.onBackpressureBuffer();
    }

    public Observable<RejectTransferResponse> getRejectTransferResponse() {
        return rejectTransferResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getLogoutResponse() {
        return logoutFinishedSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getInactiveClubResponse() {
        return inactiveClubSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BaseResponse> getAcceptedTransferOfferResponse() {
        return acceptTransferResponseSubject.onBackpressureBuffer();
    }

    public Observable<LigaUltrasError> getError() {
        return errorSubject.onBackpressureBuffer();
    }

    /**
     * Fetches the news and fans one reply out into every cache subject. Emissions happen on io
     * threads, so subscribers that touch the UI must switch schedulers themselves. A failed reply
     * keeps the energy refill seconds in the error, unlike the other requests, which pass 0.
     * Transport errors are only logged.
     */
    public void updateNews() {
        homeScreenApiService.getNews(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("updateNews", e.toString());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        if (newsResponse.isSuccessful()) {
                            // Set before the emissions, so a subscriber calling initialiseNews
                            // while they are delivered does not start another fetch.
                            isNewsDataInitialised = true;
                            // The map of bonus groups becomes a plain list of groups; the keys are
                            // discarded.
                            bonusesSubject.onNext(getBonusLists(newsResponse.getBonuses()));
                            competitionRewardsSubject.onNext(newsResponse.getCompetitionRewards());
                            matchesSubject.onNext(newsResponse.getAllMatches());
                            nationalMatchesSubject.onNext(newsResponse.getAllNationalMatches());
                            clubSubject.onNext(newsResponse.getUserClub());
                            // Read once, so the inactive flag set on the offers and the value sent
                            // to inactiveClubSubject always agree.
                            boolean isClubInactive = newsResponse.isClubInactive();
                            transferOffersSubject.onNext(getTransferOffers(newsResponse.getTransferOffers(),
                                    isClubInactive));
                            inactiveClubSubject.onNext(isClubInactive);
                            anniversaryMatchIdSubject.onNext(newsResponse.getAnniversaryMatchID());
                            doubleInfluenceTimerSubject.onNext(newsResponse.getDoubleInfluenceTimer());
                            internationalCupHostCountry.onNext(newsResponse.getInternationalCupHostCountry());
                            muteStatus.onNext(newsResponse.getMuteStatus());
                            // The server value is handled as seconds: Helper gets it divided by
                            // 60, and calculateTime reads it as seconds. Example: 5400 stores 90
                            // and a mute end 1 hour 30 minutes from now, formatted as HH:mm.
                            int currentMuteStatus = newsResponse.getMuteStatus();
                            // Local mute state is written only when Helper returns -1 and the
                            // reply's value is non-zero. Once Helper holds another value, later
                            // refreshes leave it alone.
                            if(Helper.getMuteStatus() == -1 && currentMuteStatus != 0) {
                                Helper.setMuteStatus(currentMuteStatus / 60);
                                Helper.setMuteTime(calculateTime(currentMuteStatus));
                            }
                        } else {
                            errorSubject.onNext(
                                    new LigaUltrasError(
                                            newsResponse.getErrorMessage(),
                                            newsResponse.getErrorType(),
                                            newsResponse.getErrorEnergyRefillSec()
                                    )
                            );
                        }
                    }
                });
    }

    /**
     * Marks each offer inactive only when the club is inactive; otherwise the offers pass through
     * untouched. A null list is returned as null, and the same list instance is returned after
     * being edited in place.
     */
    private List<TransferOffer> getTransferOffers(
            List<TransferOffer> transferOffersList,
            boolean isClubInactive
    ) {
        if (transferOffersList != null && isClubInactive) {
            for(TransferOffer transferOffer : transferOffersList) {
                transferOffer.setClubInactive(isClubInactive);
            }
        }
        return transferOffersList;
    }

    /**
     * Adds each group's list in the map's iteration order, and an empty map yields an empty list.
     * The outer list is a new ArrayList, which lets removeBonusFromBonuses delete whole groups
     * from it.
     */
    private List<List<Bonus>> getBonusLists(Map<String, List<Bonus>> bonuses) {
        List<List<Bonus>> bonusesList = new ArrayList<>();
        List<Bonus> mapValueList;
        for (Map.Entry<String, List<Bonus>> mapValue : bonuses.entrySet()) {
            mapValueList = mapValue.getValue();
            bonusesList.add(mapValueList);
        }

        return bonusesList;
    }

    /**
     * Fetches only until a successful reply has been seen. Because the flag changes only when a
     * reply arrives, calls made before the first reply each start their own request.
     */
    public void initialiseNews() {
        if (isNewsDataInitialised) {
            return;
        }
        updateNews();
    }

    /**
     * The reply goes only to the publish subject, and the cached bonus lists stay as they are. A
     * failed reply is reported with 0 refill seconds, and transport errors are dropped without any
     * emission.
     */
    public void sendGetBonusDetailsRequest(int clickedBonusId) {
        homeScreenApiService.getBonusDetails(accessToken, clickedBonusId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<BonusDetailsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BonusDetailsResponse bonusDetailsResponse) {
                        if (bonusDetailsResponse.isSuccessful()) {
                            bonusDetailsResponseSubject.onNext(bonusDetailsResponse);
                        } else {
                            errorSubject.onNext(
                                    new LigaUltrasError(
                                            bonusDetailsResponse.getErrorMessage(),
                                            bonusDetailsResponse.getErrorType(),
                                            0
                                    )
                            );
                        }
                    }
                });
    }

    /**
     * On success the reply is emitted first and the collected bonus is removed from the cached
     * groups afterwards. getBonuses subscribers therefore see the shrunken list after the collect
     * result.
     */
    public void sendCollectBonusRequest(int bonusId) {
        homeScreenApiService.sendCollectBonusRequest(new CollectBonusRequest(accessToken, bonusId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<CollectBonusResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CollectBonusResponse collectBonusResponse) {
                        if (collectBonusResponse.isSuccessful()) {
                            collectBonusResponseSubject.onNext(collectBonusResponse);
                            removeBonusFromBonuses(bonusId);
                        } else {
                            errorSubject.onNext(
                                    new LigaUltrasError(
                                            collectBonusResponse.getErrorMessage(),
                                            collectBonusResponse.getErrorType(),
                                            0
                                    )
                            );
                        }
                    }
                });
    }

    /**
     * Follows the same steps as bonus collection, but removes the collected reward from the cached
     * competition rewards list.
     */
    public void sendCollectCompetitionRewardRequest(int competitionRewardId) {
        homeScreenApiService.sendCollectCompetitionRewardRequest(
                new CollectCompetitionRewardRequest(accessToken, competitionRewardId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<CollectCompetitionRewardResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CollectCompetitionRewardResponse collectCompetitionRewardResponse) {
                        if (collectCompetitionRewardResponse.isSuccessful()) {
                            collectCompetitionRewardResponseSubject.onNext(collectCompetitionRewardResponse);
                            removeRewardFromCompetitionRewards(competitionRewardId);
                        } else {
                            errorSubject.onNext(
                                    new LigaUltrasError(
                                            collectCompetitionRewardResponse.getErrorMessage(),
                                            collectCompetitionRewardResponse.getErrorType(),
                                            0
                                    )
                            );
                        }
                    }
                });
    }

    /**
     * Finds the first bonus with the given id across all groups, copies its group and removes the
     * bonus from the copy. If the copy is empty the whole group is dropped; otherwise the original
     * group is cleared and refilled from the copy. Example: groups [[1,2],[3]]; removing 3 gives
     * [[1,2]], while removing 1 gives [[2],[3]]. The cached list is edited in place and re-emitted
     * only when something was removed, so an unknown id emits nothing.
     */
    private synchronized void removeBonusFromBonuses(int bonusId) {
        List<List<Bonus>> bonusesInBonuses = bonusesSubject.getValue();
        // No news has been cached yet, so there is nothing to remove from.
        if (bonusesInBonuses == null) {
            return;
        }
        boolean removeSuccessful = false;
        main:
        for (int i = 0; i < bonusesInBonuses.size(); i++) {
            List<Bonus> bonuses = new ArrayList<>();
            bonuses.addAll(bonusesInBonuses.get(i));
            for (int j = 0; j < bonuses.size(); j++) {
                if (bonuses.get(j).getId() == bonusId) {
                    bonuses.remove(j);
                    if (bonuses.isEmpty()) {
                        bonusesInBonuses.remove(i);
                    } else {
                        bonusesInBonuses.get(i).clear();
                        bonusesInBonuses.get(i).addAll(bonuses);
                    }
                    removeSuccessful = true;
                    // The labelled break leaves both loops at once, because the indexes i and j no
                    // longer match the lists after a removal.
                    break main;
                }
            }
        }
        if (removeSuccessful) {
            bonusesSubject.onNext(bonusesInBonuses);
        }
    }

    /**
     * Removes matching rewards from the cached list in place and re-emits the list after each
     * removal. If no news has been cached, the method returns without emitting.
     */
    private void removeRewardFromCompetitionRewards(int rewardId) {
        List<CompetitionReward> competitionRewards = competitionRewardsSubject.getValue();
        if(competitionRewards == null) {
            return;
        }
        for (int i = 0; i < competitionRewards.size(); i++) {
            if (competitionRewards.get(i).getId() == rewardId) {
                competitionRewards.remove(i);
                competitionRewardsSubject.onNext(competitionRewards);
            }
        }
    }

    /**
     * Emits true both on a reply and on a transport error, without checking the reply's content,
     * so the caller can finish logging out whatever the server answers. Unlike the other requests,
     * no backpressure operator is applied.
     */
    public void sendLogoutRequest() {
        homeScreenApiService.sendLogoutRequest(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<LogoutResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logoutFinishedSubject.onNext(true);
                    }

                    @Override
                    public void onNext(LogoutResponse response) {
                        logoutFinishedSubject.onNext(true);
                    }
                });
    }

    /**
     * Passing false makes the next initialiseNews call fetch the news again.
     */
    @Override
    public void setNewsDataInitialised(boolean newsDataInitialised) {
        this.isNewsDataInitialised = newsDataInitialised;
    }

    @Override
    public void updateAccessToken(String newAccessToken) {
        // Affects only requests built after this call; requests already in flight keep the token
        // they were created with.
        this.accessToken = newAccessToken;
    }

    /**
     * Accepts an offer through the login-register service's save-club call, and delivers the
     * result on the Android main thread. The cached transfer offers are not edited here. A failed
     * reply goes to the error subject with 0 refill seconds, and transport errors are ignored.
     */
    @Override
    public void sendAcceptTransferRequest(Integer acceptedClubId) {
        loginRegisterApiService.saveClub(new SaveClubRequest(accessToken, acceptedClubId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccessful()) {
                            acceptTransferResponseSubject.onNext(baseResponse);
                        } else {
                            errorSubject.onNext(
                                    new LigaUltrasError(
                                            baseResponse.getErrorMessage(),
                                            baseResponse.getErrorType(),
                                            0
                                    )
                            );
                        }
                    }
                });
    }

    /**
     * On success the reply is emitted first, and then the rejected club's offer is removed from
     * the cached offers. Both happen on the main thread. A failed reply goes to the error subject
     * with 0 refill seconds.
     */
    public void sendRejectTransferRequest(Integer rejectedClubId) {
        homeScreenApiService.sendRejectTransferRequest(new RejectTransferRequest(accessToken, rejectedClubId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<RejectTransferResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TrainingDataModel", e.toString());
                    }

                    @Override
                    public void onNext(RejectTransferResponse rejectTransferResponse) {
                        if (rejectTransferResponse.isSuccessful()) {
                            rejectTransferResponseSubject.onNext(rejectTransferResponse);
                            removeClubFromTransferOffers(rejectedClubId);
                        } else {
                            errorSubject.onNext(
                                    new LigaUltrasError(
                                            rejectTransferResponse.getErrorMessage(),
                                            rejectTransferResponse.getErrorType(),
                                            0
                                    )
                            );
                        }
                    }
                });
    }

    // End of the mute: a date when it lasts at least a day, otherwise a time of day.
    private String calculateTime(int muteSeconds) {
        // Splits the seconds into whole days, hours and minutes, drops any leftover seconds and
        // adds the parts to the current time. Example: 90000 seconds gives days 1, hours 1 and
        // minutes 0, so the result is tomorrow's date (an hour later) as yyyy-MM-dd. Example: 5400
        // seconds gives days 0, so the result is now plus 1:30 as HH:mm.
        int days, hours, minutes;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        days = (int) timeUnit.toDays(muteSeconds);
        // The modulo keeps only the hours not already counted in days. For 90000 seconds, toHours
        // alone would give 25.
        hours = (int) (timeUnit.toHours(muteSeconds) % 24);
        // The same reasoning applies to minutes: for 5400 seconds, toMinutes gives 90, and the
        // modulo leaves 30 beside the 1 hour counted above.
        minutes = (int) (timeUnit.toMinutes(muteSeconds) % 60);
        if (days > 0) {
            calendar.add(Calendar.DATE, days);
            calendar.add(Calendar.HOUR, hours);
            calendar.add(Calendar.MINUTE, minutes);
            return sdf1.format(calendar.getTime());
        }
        calendar.add(Calendar.HOUR, hours);
        calendar.add(Calendar.MINUTE, minutes);
        return sdf2.format(calendar.getTime());
    }

    /**
     * Removes only the first offer whose club id matches, re-emits the list and stops. With no
     * match, or with no cached offers, nothing is emitted.
     */
    private void removeClubFromTransferOffers(int rejectedClubId) {
        List<TransferOffer> currentTransferOffers = transferOffersSubject.getValue();
        if (currentTransferOffers == null) {
            return;
        }
        for (int i = 0; i < currentTransferOffers.size(); i++) {
            if (currentTransferOffers.get(i).getClubId() == rejectedClubId) {
                currentTransferOffers.remove(i);
                transferOffersSubject.onNext(currentTransferOffers);
                return;
            }
        }
    }
}
