/*
 * Declares the news screen's data source: RxJava Observables for the club, matches, bonuses,
 * competition rewards, transfer offers and errors, plus void send methods for collecting,
 * accepting, rejecting and logging out. Each send method returns nothing, so its result is read
 * from the response stream of matching name, for example sendCollectBonusRequest with
 * getCollectBonusResponse.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.CompetitionReward;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.TransferOffer;
import com.veldanix.ligaultras.api.homescreen.response.BonusDetailsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBonusResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectCompetitionRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.RejectTransferResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;

public interface INewsDataModel {
    Observable<Club> getClub();

    Observable<Integer> getMuteStatus();

    Observable<Long> getDoubleInfluenceTimer();

    Observable<List<Match>> getMatches();

    /**
     * Bonuses arrive as a list of lists, so callers index a group first and then a bonus within
     * it; an empty outer list and an empty inner list are different states.
     */
    Observable<List<List<Bonus>>> getBonuses();

    Observable<List<CompetitionReward>> getCompetitionRewards();

    Observable<List<TransferOffer>> getTransferOffers();

    Observable<CollectBonusResponse> getCollectBonusResponse();

    Observable<BonusDetailsResponse> getBonusDetailsResponse();

    Observable<CollectCompetitionRewardResponse> getCollectCompetitionRewardResponse();

    Observable<LigaUltrasError> getError();

    void initialiseNews();

    void setNewsDataInitialised(boolean initialised);

    void updateNews();

    void sendCollectBonusRequest(int bonusId);

    void sendGetBonusDetailsRequest(int bonusId);

    void sendCollectCompetitionRewardRequest(int rewardId);

    /**
     * Takes a boxed Integer, so a null club id compiles; the bonus and reward ids above are plain
     * ints and cannot be null.
     */
    void sendAcceptTransferRequest(Integer clubId);

    void sendRejectTransferRequest(Integer clubId);

    /**
     * Accepting a transfer yields only a BaseResponse, while rejecting yields a
     * RejectTransferResponse, so the two outcomes cannot share one handler type.
     */
    Observable<BaseResponse> getAcceptedTransferOfferResponse();

    Observable<RejectTransferResponse> getRejectTransferResponse();

    void updateAccessToken(String accessToken);

    void sendLogoutRequest();

    /**
     * The logout outcome is reduced to a Boolean rather than a response object.
     */
    Observable<Boolean> getLogoutResponse();

    Observable<String> getInternationalCupHostCountry();

    Observable<Boolean> getInactiveClubResponse();

    Observable<List<Match>> getNationalMatches();

    Observable<Integer> getAnniversaryMatchId();
}
