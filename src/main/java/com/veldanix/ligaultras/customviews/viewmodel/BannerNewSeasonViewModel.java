/*
 * Produces a one-per-second countdown text for the new season pack and forwards menu refresh
 * requests to the menu data model. getNewSeasonRemainingTime keeps banners that have a new season
 * offer and reads the pack's end time in epoch seconds. On the first future end time it seeds a
 * shared AtomicLong with the seconds left and ticks it down on the io scheduler. Because the
 * counter leaves -1 after that, later banners on the same instance produce no further countdown.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BannerNewSeasonViewModel {

    private final IMenuDataModel menuDataModel;
    /**
     * Holds -1 until a countdown starts, then the seconds left, decremented by each tick.
     */
    private AtomicLong remainingTimeSec = new AtomicLong(-1);

    public BannerNewSeasonViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    /**
     * This only forwards the refresh; a countdown already running is not restarted, because the
     * counter is no longer -1.
     */
    public void updateMenu(){
        menuDataModel.updateMenuForAlerts();
    }

    public Observable<String> getNewSeasonRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(menuBanners -> {
                    if (menuBanners == null)
                        return false;
                    return menuBanners.hasNewSeasonOffer();
                })
                .flatMap(menuBanners -> {
                    // This local shadows the field of the same name, which is why the field is
                    // reached through this below; its value is an end time in epoch seconds.
                    Long remainingTimeSec = menuBanners.getNewSeasonPack()
                            .getEndTime();
                    if (remainingTimeSec == null) return Observable.empty();
                    Long currentTimeSec = System.currentTimeMillis() / 1000;
                    // A null end time was already turned away above; here an end time not after
                    // now, or a counter already set, also yields an empty stream.
                    if (this.remainingTimeSec.get() == -1 && remainingTimeSec > currentTimeSec) {
                        this.remainingTimeSec.set(remainingTimeSec - currentTimeSec);
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .onBackpressureDrop()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .take((this.remainingTimeSec.intValue()))
                                .doOnUnsubscribe(() -> {

                                }).doOnCompleted(() -> {

                                }).map(new Func1<Long, Long>() {
                                    @Override
                                    public Long call(Long aLong) {
                                        // Inside the anonymous Func1 the plain name would resolve
                                        // to the shadowing Long local, so the outer class is named
                                        // to reach the AtomicLong; the pre-decrement value is
                                        // emitted.
                                        return BannerNewSeasonViewModel.this.remainingTimeSec.getAndDecrement();
                                    }
                                });
                    } else {
                        return Observable.empty();
                    }
                })
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long timeSec) {
                        return DateUtils.getRemainingTimeStr(timeSec);
                    }
                });
    }
}
