/*
 * Serves the matches fragment by forwarding requests to the news, match, club and competitions
 * models and exposing their result streams. Bonus and competition reward responses are intercepted
 * so that any returned cash, gold and level values are written into the user model before the
 * fragment receives them. Requests return nothing; each outcome arrives on its paired getter, for
 * example sendCollectBonusRequest on getCollectBonusResponse. The class holds only its six
 * injected models and keeps no state of its own.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.CompetitionReward;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.TransferOffer;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.homescreen.response.BonusDetailsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBonusResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectCompetitionRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.RejectTransferResponse;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MatchesFragmentViewModel {

    private final IMenuDataModel menuDataModel;
    private final IUserDataModel userDataModel;
    private final INewsDataModel newsDataModel;
    private final IMatchDataModel matchDataModel;
    private final IClubDataModel clubDataModel;
    private final ICompetitionsDataModel competitionsDataModel;

    public MatchesFragmentViewModel(IMenuDataModel menuDataModel,
                                    IUserDataModel userDataModel,
                                    INewsDataModel newsDataModel,
                                    IMatchDataModel matchDataModel,
                                    IClubDataModel clubDataModel,
                                    ICompetitionsDataModel competitionsDataModel) {

        this.menuDataModel = menuDataModel;
        this.userDataModel = userDataModel;
        this.newsDataModel = newsDataModel;
        this.matchDataModel = matchDataModel;
        this.clubDataModel = clubDataModel;
        this.competitionsDataModel = competitionsDataModel;
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    /**
     * Exposes the menu model itself, so callers can reach operations this class does not wrap.
     */
    public IMenuDataModel getMenuDataModel() {
        return menuDataModel;
    }

    /**
     * Only sends the request for the given club id. Success is reported later on
     * getSuccessfulOtherClubResponse.
     */
    public void getOtherClubDataRequest(int clubId) {
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public Observable<BonusDetailsResponse> getBonusDetailsResponse() {
        return newsDataModel.getBonusDetailsResponse();
    }

    public void sendGetBonusDetailsRequest(int bonusId) {
        newsDataModel.sendGetBonusDetailsRequest(bonusId);
    }

    /**
     * Each currency is written only when the response carries it, so a bonus that pays only cash
     * leaves gold untouched. The level update needs level, remaining skills and skill bar
     * percentage all to be non-null; salary is not checked and is passed on as returned. These
     * updates happen per subscriber, before the item is delivered.
     */
    public Observable<CollectBonusResponse> getCollectBonusResponse() {
        return newsDataModel.getCollectBonusResponse()
                .doOnNext(collectBonusResponse -> {
                    if (collectBonusResponse.getNewCashAmount() != null) {
                        userDataModel.updateUserCash(collectBonusResponse.getNewCashAmount());
                    }
                    if (collectBonusResponse.getNewGoldAmount() != null) {
                        userDataModel.updateUserGold(collectBonusResponse.getNewGoldAmount());
                    }
                    if (collectBonusResponse.getPlayerCurrentLevel() != null &&
                            collectBonusResponse.getPlayerRemainingSkills() != null &&
                            collectBonusResponse.getPlayerSkillBarPercentage() != null) {
                        userDataModel.updateUserLevel(
                                collectBonusResponse.getPlayerCurrentLevel(),
                                collectBonusResponse.getPlayerRemainingSkills(),
                                collectBonusResponse.getPlayerSkillBarPercentage(),
                                collectBonusResponse.getPlayerSalary());
                    }
                });
    }

    /**
     * Gold and cash are each written only when present. For example, a reward with null gold and
     * non-null cash updates cash alone.
     */
    public Observable<CollectCompetitionRewardResponse> getCollectCompetitionRewardResponse() {
        return newsDataModel.getCollectCompetitionRewardResponse()
                .doOnNext(collectCompetitionRewardResponse -> {
                    if (collectCompetitionRewardResponse.getGold() != null) {
                        userDataModel.updateUserGold(collectCompetitionRewardResponse.getGold());
                    }
                    if (collectCompetitionRewardResponse.getCash() != null) {
                        userDataModel.updateUserCash(collectCompetitionRewardResponse.getCash());
                    }
                });
    }

    public void sendCollectBonusRequest(int bonusId) {
        newsDataModel.sendCollectBonusRequest(bonusId);
    }

    public void sendCollectCompetitionRewardRequest(int competitionRewardId) {
        newsDataModel.sendCollectCompetitionRewardRequest(competitionRewardId);
    }

    public void updateNewsData() {
        newsDataModel.updateNews();
    }

    /**
     * restartMatchData is called before updateMatch, so the update for the given id starts from
     * reset match data. Completion is signalled on getSuccessfulMatchResponse.
     */
    public void updateMatchData(int matchId) {
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    public Observable<Integer> getAnniversaryMatchId() {
        return newsDataModel.getAnniversaryMatchId();
    }

    public Observable<Long> getDoubleInfluenceTimer() {
        return newsDataModel.getDoubleInfluenceTimer();
    }

    public Observable<String> getInternationalCupHostCountry() {
        return newsDataModel.getInternationalCupHostCountry();
    }

    public Observable<Boolean> getSuccessfulMatchResponse() {
        return matchDataModel.successfulMatchResponse();
    }

    public Observable<List<Match>> getMatches() {
        return newsDataModel.getMatches();
    }

    public Observable<List<Match>> getNationalMatches() {
        return newsDataModel.getNationalMatches();
    }

    /**
     * Bonuses arrive grouped as a list of lists, each inner list being one group from the news
     * model.
     */
    public Observable<List<List<Bonus>>> getBonuses() {
        return newsDataModel.getBonuses();
    }

    public Observable<List<CompetitionReward>> getCompetitionRewards() {
        return newsDataModel.getCompetitionRewards();
    }

    /**
     * Only the offer's club id is sent, so the offer must be non-null. This class exposes no
     * accept response; HomeActivityViewModel exposes the news model's accepted-offer stream and
     * reloads all data on it.
     */
    public void sendAcceptTransferRequest(TransferOffer transferOffer) {
        newsDataModel.sendAcceptTransferRequest(transferOffer.getClubId());
    }

    public Observable<RejectTransferResponse> getRejectTransferResponse() {
        return newsDataModel.getRejectTransferResponse();
    }

    /**
     * Sends only the offer's club id, so the offer must be non-null. The outcome arrives on
     * getRejectTransferResponse.
     */
    public void sendRejectTransferRequest(TransferOffer transferOffer) {
        newsDataModel.sendRejectTransferRequest(transferOffer.getClubId());
    }

    public Observable<List<TransferOffer>> getTransferOffers() {
        return newsDataModel.getTransferOffers();
    }

    public Observable<Club> getClub() {
        return newsDataModel.getClub();
    }

    public Observable<UserLevel> getUserLevel() {
        return userDataModel.getUserLevel();
    }

    /**
     * Null active offers map to false. observeOn delivers results on the Android main thread, so
     * subscribers can update views directly.
     */
    public Observable<Boolean> hasAgentOffer() {
        return userDataModel.getUserActiveOffers()
                .map(activeOffers ->
                        activeOffers != null && activeOffers.hasAgentOffer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CompetitonOptions> getCompetitionOptions() {
        return competitionsDataModel.getCompetitionOptions();
    }

    /**
     * Pairs with getCompetitionOptions: the boolean signals the outcome of a competitions load,
     * while the options themselves arrive on the other stream.
     */
    public Observable<Boolean> getSuccessfulCompetitionResponse() {
        return competitionsDataModel.successfulCompetitionResponse();
    }
}
