/*
 * Produces a per-second countdown string for the double-skill training offer, driven by the user's
 * active offers rather than the menu banners. Offers lacking the double-skill offer are filtered
 * out. The first offer whose end time is in the future starts a one-second interval that counts an
 * AtomicLong down, and DateUtils formats each value. A nested static class repeats the 200 cash
 * banner countdown against the menu data model, keeping its own counter per instance.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Banner2xSkillViewModel {

    private final IUserDataModel userDataModel;

    /**
     * Holds -1 until a countdown starts. Nothing resets it afterwards, so one instance runs a
     * single countdown even if new active offers arrive.
     */
    private AtomicLong remainingDoubleSkillTimeSec = new AtomicLong(-1);

    public Banner2xSkillViewModel(IUserDataModel userDataModel) {
        this.userDataModel = userDataModel;
    }

    public Observable<String> getTrainingOfferRemainingTime() {
        return userDataModel.getUserActiveOffers()
                .filter(activeOffers -> {
                    if (activeOffers == null) {
                        return false;
                    }
                    return activeOffers.hasDoubleSkillOffer();
                })
                .flatMap(activeOffers -> {
                    // Although read from a remaining-time getter, the value is compared with the
                    // current epoch seconds, so it is used as an absolute end time.
                    Long doubleOfferEndTime = activeOffers.getDoubleSkillOfferRemainingTime();

                    // A missing value gives no ticks and leaves the counter at -1, so a later
                    // emission can still start the countdown.
                    if (doubleOfferEndTime == null) {
                        return Observable.empty();
                    }

                    Long nowSec = System.currentTimeMillis() / 1000L;

                    // Example: an end time 300 seconds ahead sets the counter to 300, and the
                    // stream then emits 300 down to 1.
                    if (remainingDoubleSkillTimeSec.get() == -1 && doubleOfferEndTime > nowSec) {
                        remainingDoubleSkillTimeSec.set(doubleOfferEndTime - nowSec);

                        // onBackpressureDrop sits before take, so ticks dropped for a slow
                        // subscriber neither count toward the limit nor decrement the counter;
                        // both timer and emissions stay on io threads.
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .onBackpressureDrop()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .take(remainingDoubleSkillTimeSec.intValue())
                                .doOnUnsubscribe(() -> {
                                })
                                .doOnCompleted(() -> {

                                })
                                .map(aLong -> remainingDoubleSkillTimeSec.getAndDecrement());
                    } else {
                        return Observable.empty();
                    }
                })
                .map(aLong -> DateUtils.getRemainingTimeStr(aLong));
    }

    /**
     * Independent of the outer class and of its own state: it takes a menu data model, and each
     * instance has its own countdown counter.
     */
    public static class Banner200CashViewModel {

        private final IMenuDataModel menuDataModel;

        /**
         * -1 means not started; once a countdown begins it is only decremented, so this instance
         * counts down at most once.
         */
        private AtomicLong remainingTimeSec = new AtomicLong(-1);

        public Banner200CashViewModel(IMenuDataModel menuDataModel) {
            this.menuDataModel = menuDataModel;
        }

        public void updateMenu() {
            menuDataModel.updateMenuForAlerts();
        }

        public Observable<String> get200CashRemainingTime() {
            return menuDataModel.getMenuBannerOffers()
                    .filter(banners -> {
                        if (banners == null) {
                            return false;
                        }
                        return banners.has200CashOffer();
                    })
                    .flatMap(banners -> {
                        // Adds now to the server's remaining cash seconds, so the subtraction
                        // below yields that same duration, or one less if the clock crosses a
                        // second boundary between reads.
                        Long endTimeSec = banners.getTripleOffer().getCashRemainingTime() + (System.currentTimeMillis() / 1000L);

                        if (endTimeSec == null) {
                            return Observable.empty();
                        }

                        Long nowSec = System.currentTimeMillis() / 1000L;

                        // Starts only for a future end time on the first qualifying banner; a
                        // remaining time of 60 emits 60 down to 1, then completes.
                        if (remainingTimeSec.get() == -1 && endTimeSec > nowSec) {
                            remainingTimeSec.set(endTimeSec - nowSec);

                            return Observable.interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remainingTimeSec.intValue())
                                    .doOnUnsubscribe(() -> {
                                    })
                                    .doOnCompleted(() -> {

                                    })
                                    .map(aLong -> remainingTimeSec.getAndDecrement());
                        } else {
                            return Observable.empty();
                        }
                    })
                    .map(aLong -> DateUtils.getRemainingTimeStr(aLong));
        }
    }
}
