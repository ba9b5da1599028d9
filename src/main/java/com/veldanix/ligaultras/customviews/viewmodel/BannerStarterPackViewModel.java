/*
 * Builds a countdown text for the starter pack that updates once per second, and forwards menu
 * refresh requests to the menu data model. getStarterPackRemainingTime filters the banner stream
 * to banners that have a starter pack offer. It reads the pack's end time in epoch seconds and,
 * for the first future one, stores the seconds left in an AtomicLong shared with the tick
 * callback. An interval on the io scheduler then emits and decrements that counter, and DateUtils
 * formats each value. After the first start the counter is no longer -1, so later banners add
 * nothing.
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

public class BannerStarterPackViewModel {

    private final IMenuDataModel menuDataModel;
    /**
     * This starts at -1, meaning idle; once seeded it counts the seconds left down by one per
     * tick.
     */
    private AtomicLong remainingTimeSec = new AtomicLong(-1);

    public BannerStarterPackViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    /**
     * This only forwards the refresh; a countdown that has already started is not reset by it.
     */
    public void updateMenu(){
        menuDataModel.updateMenuForAlerts();
    }

    public Observable<String> getStarterPackRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners menuBanners) {
                        if(menuBanners == null) return false;
                        return menuBanners.hasStarterPackOffer();
                    }
                })
                .flatMap(new Func1<MenuBanners, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(MenuBanners menuBanners) {
                        // The local shares its name with the field, so the field is qualified with
                        // the class name below; the value is an absolute end time in epoch
                        // seconds.
                        Long remainingTimeSec = menuBanners.getStarterPack()
                                .getEndTime();
                        if(remainingTimeSec == null) return Observable.empty();
                        Long currentTimeSec = System.currentTimeMillis()/1000;
                        // Both conditions are needed to start: the counter must never have been
                        // set and the end time must lie after now; otherwise the banner gives an
                        // empty stream.
                        if(BannerStarterPackViewModel.this.remainingTimeSec.get() == -1 && remainingTimeSec>currentTimeSec){
                            BannerStarterPackViewModel.this.remainingTimeSec.set(remainingTimeSec-currentTimeSec);
                            return Observable.interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take((BannerStarterPackViewModel.this.remainingTimeSec.intValue()))
                                    .doOnUnsubscribe(new Action0() {
                                        @Override
                                        public void call() {

                                        }
                                    }).doOnCompleted(new Action0() {
                                        @Override
                                        public void call() {

                                        }
                                    }).map(new Func1<Long, Long>() {
                                        @Override
                                        public Long call(Long aLong) {
                                            // The value before decrementing is emitted, so the
                                            // ticks read 30, 29 and so on down to 1.
                                            return BannerStarterPackViewModel.this.remainingTimeSec.getAndDecrement();
                                        }
                                    });
                        }else{
                            return Observable.empty();
                        }
                    }
                })
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long timeSec) {
                        // Each remaining-seconds value becomes one display string.
                        return DateUtils.getRemainingTimeStr(timeSec);
                    }
                });
    }
}
