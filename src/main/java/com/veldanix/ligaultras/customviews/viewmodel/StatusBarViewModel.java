/*
 * Adapts the user and shop data models into status bar values: energy, cash, gold, level, daily
 * reward and offer flags. Most streams drop values a slow subscriber cannot take. getEnergyLevel
 * also feeds two BehaviorSubjects as a side effect, so the energy alert and energy remaining-time
 * streams only change while the energy level stream is subscribed. Until then, those two streams
 * hold only their initial values, 0 and false. Buying an energy refill and updating the user are
 * forwarded straight to the data models.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class StatusBarViewModel {

    private final IUserDataModel userDataModel;
    private final IShopDataModel shopDataModel;

    /**
     * Seeded with 0 and false so a subscriber gets a value immediately, even before any energy
     * update arrives.
     */
    private final BehaviorSubject<Integer> energyRemainingTimeSubject = BehaviorSubject.create(0);
    private final BehaviorSubject<Boolean> energyIncrementAlertSubject = BehaviorSubject.create(false);

    public StatusBarViewModel(IUserDataModel userDataModel, IShopDataModel shopDataModel) {

        this.userDataModel = userDataModel;
        this.shopDataModel = shopDataModel;
    }

    public Observable<UserEnergy> getEnergyLevel() {

        return userDataModel.getUserEnergyUpdates()
                .onBackpressureDrop()
                .doOnNext(
                        userEnergy -> {

                            // Each energy update refreshes both derived subjects before the update
                            // itself reaches the subscriber.
                            energyIncrementAlertSubject.onNext(userEnergy.canUserUpgradeMaxEnergy());
                            energyRemainingTimeSubject.onNext(userEnergy.getRemainingTimeForEnergyIncrement());
                        }
                );
    }

    public Observable<Boolean> getUserDailyRewardStatus() {

        return userDataModel.getUserDailyRewardStatus();
    }

    public Observable<String> getCashAmount() {

        return userDataModel.getUserCashUpdates()
                .onBackpressureDrop()
                .map(integer -> NumberUtils.convertNumberToShortVersion(integer.intValue()));
    }

    public Observable<String> getGoldAmount() {

        return userDataModel.getUserGoldUpdates()
                .onBackpressureDrop()
                .map(
                        v -> {
                            // String.valueOf turns a null value into the text "null" instead of
                            // throwing.
                            return "" + String.valueOf(v);
                        }
                );
    }

    public Observable<String> getUserLevel() {

        // Returns null rather than an observable when no user data model was supplied, so callers
        // must check before subscribing.
        return userDataModel != null ? userDataModel.getUserLevel()
                .onBackpressureDrop()
                .map(
                        userLevel -> {
                            return "" + userLevel.getCurrentLevel();
                        }
                ) : null;
    }

    public Observable<Boolean> getPromotionAlert() {

        return userDataModel.getUserActiveOffers()
                .onBackpressureDrop()
                .map(
                        activeOffers -> {

                            // Wraps the raw offers in a new ActiveOffers. Any exception while
                            // doing so, or a null input, yields false; true comes only from a gold
                            // or cash offer.
                            try {
                                if (activeOffers != null) {

                                    ActiveOffers offers = new ActiveOffers(activeOffers);
                                    if (offers.hasGoldOffer() || offers.hasCashOffer()) {

                                        return true;
                                    }
                                }
                            } catch (Exception e) {
                            }

                            return false;
                        }
                );
    }

    public Observable<UserDataModel.UserStatUpdateType> getUserEnergyUpdates() {

        // Passes only ENERGY update types; every other stat update is filtered out.
        return userDataModel.getUserStatUpdateType()
                .onBackpressureDrop()
                .filter(
                        userStatUpdateType ->
                                userStatUpdateType == UserDataModel.UserStatUpdateType.ENERGY
                );
    }

    public Observable<Boolean> hasCashOffer() {

        return userDataModel.getUserActiveOffers()
                .onBackpressureDrop()
                .map(
                        activeOffers -> {

                            // A null offers value maps to false instead of throwing.
                            return activeOffers != null && activeOffers.hasCashOffer();
                        }
                );
    }

    public Observable<Boolean> hasUserGoldOffer() {

        return userDataModel.getUserActiveOffers()
                .onBackpressureDrop()
                .map(
                        activeOffers -> {

                            return activeOffers != null && activeOffers.hasGoldOffer();
                        }
                );
    }

    public Observable<Boolean> getEnergyIncrementAlert() {

        // Replays the latest value to a new subscriber, starting with false.
        return energyIncrementAlertSubject.onBackpressureDrop();
    }

    public Observable<Integer> getEnergyRemainingTime() {

        return energyRemainingTimeSubject.onBackpressureDrop();
    }

    public void sendBuyEnergyRefillRequest() {

        shopDataModel.sendBuyEnergyRefillRequest();
    }

    public void updateUser() {
        userDataModel.updateUser();
    }
}
