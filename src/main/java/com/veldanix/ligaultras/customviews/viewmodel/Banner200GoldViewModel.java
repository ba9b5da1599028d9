/*
 * Produces a per-second countdown string for the triple offer's gold part from the menu banner
 * stream. The server's remaining gold time is converted to an end time by adding the current epoch
 * seconds. The first banner whose end time is still ahead starts a one-second interval that counts
 * a shared AtomicLong down to zero. Each value is formatted by DateUtils. updateMenu forwards to
 * the data model's alert refresh.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Banner200GoldViewModel {

    private final IMenuDataModel menuDataModel;

    /**
     * Starts at -1, meaning no countdown yet; after the first start it is only decremented, so
     * this instance counts down at most once.
     */
    private AtomicLong remainingTimeSec = new AtomicLong(-1);

    public Banner200GoldViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public void updateMenu() {
        menuDataModel.updateMenuForAlerts();
    }

    public Observable<String> get200GoldRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(banners -> {
                    if (banners == null) {
                        return false;
                    }
                    return banners.has200GoldOffer();
                })
                .flatMap(banners -> {
                    // Remaining seconds plus now, so subtracting nowSec below recovers the
                    // remaining time, apart from a one-second drop if the clock ticks between the
                    // two reads.
                    Long endTimeSec = banners.getTripleOffer().getGoldRemainingTime() + (System.currentTimeMillis() / 1000L);

                    if (endTimeSec == null) {
                        return Observable.empty();
                    }

                    Long nowSec = System.currentTimeMillis() / 1000L;

                    // A remaining time of zero or less leaves the end not after now, so nothing is
                    // emitted and the counter stays at -1.
                    if (remainingTimeSec.get() == -1 && endTimeSec > nowSec) {
                        remainingTimeSec.set(endTimeSec - nowSec);

                        // take uses the starting count truncated to int, so for 45 seconds the
                        // stream emits 45, 44 … 1 on io threads and then completes.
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
