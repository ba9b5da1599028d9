/*
 * Drives the play button. It sends add-influence requests and turns each response into local state
 * updates for energy, gold, stats and player influence. The responses are paired with the latest
 * user id, which is used as the player whose influence grows. The other methods pass the user
 * level, energy and player status streams through. isPlayDoubleInfluenced combines the match
 * status with the phase info to decide whether the double influence flag applies.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.utils.Helper;

import rx.Observable;
import rx.functions.Func2;

public class PlayButtonViewModel {

    private final IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;

    public PlayButtonViewModel(IMatchDataModel matchDataModel,
                               IUserDataModel userDataModel) {
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
    }

    /**
     * The outcome comes back through getAddInfluenceResponse, not from this call.
     */
    public void sendAddInfluenceRequest(int sprintStateId) {
        matchDataModel.sendInfluenceRequest(sprintStateId);
    }

    public Observable<UserLevel> getUserLevel() {
        return userDataModel.getUserLevel();
    }

    public Observable<Boolean> getAddInfluenceResponse() {
        // The updates run inside the combiner, so every subscription applies them once per
        // response. A response that arrives before any user id is dropped by withLatestFrom and
        // updates nothing.
        return  matchDataModel.getAddInfluenceResponse()
                .withLatestFrom(userDataModel.getUserId(),
                        new Func2<AddInfluenceResponse, Integer, Boolean>() {
                            @Override
                            public Boolean call(AddInfluenceResponse addInfluenceResponse, Integer playerId) {
                                // The energy cost is applied as a negative change, so a cost of 5
                                // lowers energy by 5; the seconds to the next refill come from the
                                // same response.
                                userDataModel.updateUserEnergyByChange(-addInfluenceResponse.getEnergyCost(), addInfluenceResponse.getSecondsToNextEnergyRefill());
                                // The energy value held in Helper is reduced by the same cost, so
                                // both energy holders move together.
                                Helper.setCurrent_energy(Helper.getCurrent_energy() - addInfluenceResponse.getEnergyCost());
                                // The gold is set to the remaining amount from the response rather
                                // than changed by a difference.
                                userDataModel.updateUserGold(addInfluenceResponse.getRemainingGoldAmount());
                                userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.ENERGY);
                                // The user id from withLatestFrom is passed as the player that
                                // receives the added influence.
                                matchDataModel.updateUserInfluence(addInfluenceResponse.getAddedInfluenceOnPlayer(), playerId);
                                return true;
                            }
                        }
                );
    }

    public Observable<PlayerStatus> getPlayerStatus() {
        return matchDataModel.getPlayerStatus();
    }

    public Observable<UserEnergy> getEnergyLevel() {
        return userDataModel.getUserEnergyUpdates();
    }

    /**
     * Before the match is PLAYED this follows the phase info's double influence flag, and
     * afterwards it is false. It emits only once both sources have produced a value.
     */
    public Observable<Boolean> isPlayDoubleInfluenced() {
        return Observable.combineLatest(matchDataModel.getMatchStatus(), matchDataModel.getCurrentMatchPhaseInfo(), new Func2<String, MatchPhaseInfo, Boolean>() {
            @Override
            public Boolean call(String matchStatus, MatchPhaseInfo matchPhaseInfo) {
                if (MatchState.getMatchStateFromStr(matchStatus) != MatchState.PLAYED) {
                    return matchPhaseInfo.getPlayerInfo().hasPlayerDoubleInfluence();
                }
                return false;
            }
        });
    }

}
