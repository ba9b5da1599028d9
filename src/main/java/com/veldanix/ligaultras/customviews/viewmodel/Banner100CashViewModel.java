/*
 * Turns the menu banner stream into a once-per-second countdown string for the 100 cash offer.
 * Banners without that offer are filtered out. The first banner with a future end time starts an
 * interval that counts an AtomicLong down, and each value is formatted by DateUtils. updateMenu
 * only forwards to the data model's alert refresh.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Banner100CashViewModel {

    private final IMenuDataModel menuDataModel;

    /**
     * A value of -1 means no countdown has started yet. Nothing here sets it back to -1, so each
     * instance runs at most one countdown.
     */
    private AtomicLong remainingTimeSec = new AtomicLong(-1);

    public Banner100CashViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public void updateMenu() {
        menuDataModel.updateMenuForAlerts();
    }

    public Observable<String> get100CashRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(banners -> {
                    if (banners == null) {
                        return false;
                    }
                    return banners.has100CashOffer();
                })
                .flatMap(banners -> {
                    // The end time is compared with epoch seconds below, so it is used as an
                    // absolute time in seconds.
                    Long endTimeSec = banners.getCash100offer().getEndTime();

                    if (endTimeSec == null) {
                        return Observable.empty();
                    }

                    Long nowSec = System.currentTimeMillis() / 1000L;

                    // Example: end 90s ahead sets the counter to 90, then ticks emit 90, 89 … 1;
                    // later banners fall to the empty branch because the counter is no longer -1.
                    if (remainingTimeSec.get() == -1 && endTimeSec > nowSec) {
                        remainingTimeSec.set(endTimeSec - nowSec);

                        // The timer and the emissions run on io threads, so a subscriber that
                        // updates views has to switch to the main thread itself.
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
