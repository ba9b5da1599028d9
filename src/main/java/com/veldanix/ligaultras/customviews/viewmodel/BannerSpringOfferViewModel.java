/*
 * Produces a countdown text for the spring offer that updates once per second, and forwards menu
 * refresh requests to the data model. The offer's countdown value is an end time in epoch seconds.
 * The first banner with a future end time seeds an AtomicLong with the seconds left, and an
 * interval on the io scheduler decrements it each second. From then on the counter is no longer
 * -1, so further banners produce empty streams.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BannerSpringOfferViewModel {

    private final IMenuDataModel menuDataModel;
    private AtomicLong remainingTimeSec = new AtomicLong(-1);

    public BannerSpringOfferViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public void updateMenu(){
        menuDataModel.updateMenuForAlerts();
    }

    public Observable<String> getSpringOfferRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(menuBanners -> {
                    if (menuBanners == null)
                        return false;
                    return menuBanners.hasSpringOffer();
                })
                .flatMap(menuBanners -> {
                    // The value is an end time in epoch seconds, as the comparison with the
                    // current time shows.
                    Long countdown = menuBanners.getSpringOfferCountdown();
                    if (countdown == null) return Observable.empty();
                    Long currentTimeSec = System.currentTimeMillis() / 1000;
                    // The -1 check makes the countdown a one-time start per instance; a past end
                    // time also gives an empty stream.
                    if (remainingTimeSec.get() == -1 && countdown > currentTimeSec) {
                        remainingTimeSec.set(countdown - currentTimeSec);
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .onBackpressureDrop()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .take((remainingTimeSec.intValue()))
                                .doOnUnsubscribe(() -> {

                                }).doOnCompleted(() -> {

                                }).map(aLong ->  remainingTimeSec.getAndDecrement());
                    } else {
                        return Observable.empty();
                    }
                })
                .map(timeSec -> {
                        return DateUtils.getRemainingTimeStr(timeSec);
                });
    }
}
