/*
 * Produces a per-second countdown string for the 100 gold offer from the menu banner stream. The
 * filter drops null banners and banners without the gold offer. The flatMap starts a one-second
 * interval only on the first banner whose end time lies in the future, stepping a shared
 * AtomicLong down. The final map formats each remaining-seconds value with DateUtils. updateMenu
 * just asks the data model to refresh its alerts.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.MenuBanners;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Banner100GoldViewModel {

    private final IMenuDataModel menuDataModel;

    /**
     * Countdown state, where -1 means not started. Once set by the first qualifying banner it is
     * only decremented, so a later banner cannot restart the countdown on this instance.
     */
    private AtomicLong remainingTimeSec = new AtomicLong(-1);

    public Banner100GoldViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public void updateMenu() {
        menuDataModel.updateMenuForAlerts();
    }

    public Observable<String> get100GoldRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners banners) {
                        if (banners == null) {
                            return false;
                        }
                        return banners.has100GoldOffer();
                    }
                })
                .flatMap(new Func1<MenuBanners, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(MenuBanners banners) {
                        // Taken as epoch seconds, since it is compared directly with the current
                        // time in seconds.
                        Long endTimeSec = banners.getGold100offer().getEndTime();

                        // A banner without an end time contributes no ticks, and the counter stays
                        // at -1 so a later banner can still start the countdown.
                        if (endTimeSec == null) {
                            return Observable.empty();
                        }

                        Long nowSec = System.currentTimeMillis() / 1000L;

                        // Starts only if no countdown exists and the end is still ahead; with 3600
                        // seconds left the counter becomes 3600.
                        if (remainingTimeSec.get() == -1 && endTimeSec > nowSec) {
                            remainingTimeSec.set(endTimeSec - nowSec);

                            // onBackpressureDrop discards ticks a slow subscriber cannot take, and
                            // because take sits after it, only delivered ticks count toward the
                            // limit and step the counter down.
                            return Observable.interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remainingTimeSec.intValue())
                                    .doOnUnsubscribe(new Action0() {
                                        @Override
                                        public void call() {
                                        }
                                    })
                                    .doOnCompleted(new Action0() {
                                        @Override
                                        public void call() {

                                        }
                                    })
                                    .map(new Func1<Long, Long>() {
                                        @Override
                                        public Long call(Long aLong) {
                                            // Emits the current value and then decrements, so the
                                            // first tick, one second in, shows the full remaining
                                            // time and the last shows 1.
                                            return remainingTimeSec.getAndDecrement();
                                        }
                                    });
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long aLong) {
                        return DateUtils.getRemainingTimeStr(aLong);
                    }
                });
    }

}
