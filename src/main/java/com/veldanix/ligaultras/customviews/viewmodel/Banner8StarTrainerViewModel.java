/*
 * Produces a per-second countdown string for the 8-star trainer offer from the menu banner stream.
 * Null banners and banners without the trainer offer are filtered out. The first banner with a
 * future countdown end starts a one-second interval that counts an AtomicLong down, and each value
 * is formatted by DateUtils. The class exposes no menu refresh, so new banner data depends on
 * whoever feeds the data model.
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

public class Banner8StarTrainerViewModel {

    private final IMenuDataModel menuDataModel;

    /**
     * -1 marks that no countdown has started. Only the first qualifying banner sets it, and
     * nothing here resets it, so later banners produce empty streams.
     */
    private AtomicLong remaining8StarTrainerTimeSec = new AtomicLong(-1);

    public Banner8StarTrainerViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public Observable<String> get8StarTrainerRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners banners) {
                        if (banners == null) {
                            return false;
                        }
                        return banners.hasStarTrainerOffer();
                    }
                })
                .flatMap(new Func1<MenuBanners, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(MenuBanners banners) {
                        // Compared with epoch seconds below, so the countdown value is used as an
                        // absolute end time.
                        Long endTimeSec = banners.getTrainerOfferCountdown();

                        // A null end time emits nothing and leaves the counter at -1, so a later
                        // banner can still start the countdown.
                        if (endTimeSec == null) {
                            return Observable.empty();
                        }
                        Long nowSec = System.currentTimeMillis() / 1000L;

                        // With an end 7200 seconds ahead, the counter becomes 7200 and the timer
                        // emits 7200 down to 1.
                        if (remaining8StarTrainerTimeSec.get() == -1 && endTimeSec > nowSec) {
                            remaining8StarTrainerTimeSec.set(endTimeSec - nowSec);

                            // onBackpressureDrop comes before take, so only ticks that reach the
                            // subscriber count and decrement the counter; all of them run on io
                            // threads.
                            return Observable.interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remaining8StarTrainerTimeSec.intValue())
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
                                            // Emits then decrements, so the value shown one second
                                            // after start is the full remaining time.
                                            return remaining8StarTrainerTimeSec.getAndDecrement();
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
