/*
 * Produces a per-second countdown string for the agent contract offer from the menu banner stream.
 * Banners without the offer are skipped. The first banner whose countdown end lies in the future
 * starts a one-second interval that steps an AtomicLong down, and each value is formatted by
 * DateUtils on an io thread.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BannerAgentContractViewModel {

    private final IMenuDataModel menuDataModel;

    /**
     * Holds -1 until a countdown starts, and is never set back to -1, so each instance counts down
     * at most once.
     */
    private AtomicLong remainingAgentOfferTimeSec = new AtomicLong(-1);

    public BannerAgentContractViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public Observable<String> getAgentOfferRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(banners -> {
                    if (banners == null) {
                        return false;
                    }
                    return banners.hasAgentOffer();
                })
                .flatMap(banners -> {
                    // Treated as absolute epoch seconds, since it is compared directly with the
                    // current time.
                    Long endTimeSec = banners.getAgentOfferCountdown();

                    if (endTimeSec == null) {
                        return Observable.empty();
                    }

                    Long nowSec = System.currentTimeMillis() / 1000L;

                    // If the end is already past, or a countdown has already run, later banners
                    // give an empty stream.
                    if (remainingAgentOfferTimeSec.get() == -1 && endTimeSec > nowSec) {
                        remainingAgentOfferTimeSec.set(endTimeSec - nowSec);

                        // take stops after the starting count of ticks; for 30 seconds the stream
                        // emits 30 down to 1, then completes.
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .onBackpressureDrop()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .take(remainingAgentOfferTimeSec.intValue())
                                .doOnUnsubscribe(() -> {
                                })
                                .doOnCompleted(() -> {

                                })
                                .map(aLong -> remainingAgentOfferTimeSec.getAndDecrement());
                    } else {
                        return Observable.empty();
                    }
                })
                .map(aLong -> DateUtils.getRemainingTimeStr(aLong));
    }
}
