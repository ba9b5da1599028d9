/*
 * Turns the menu data model's triple-offer pack into a stream of formatted remaining-time strings
 * that updates once per second. Packs that are null or whose showPopup is false are filtered out.
 * A pack whose countdown timestamp lies in the future starts a one-second interval sized to the
 * seconds left, and each tick maps the shared counter to a display string. The AtomicLong is
 * shared state across pack emissions, so later emissions produce nothing once a countdown has been
 * started for this instance.
 */
package com.veldanix.ligaultras.popups.viewmodel;

import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CashGold3xPackViewModel {

    private final IMenuDataModel menuDataModel;
    /**
     * Holds -1 until a countdown starts, then the seconds left. After take completes it ends at 0,
     * not -1, so the start guard stays closed for the life of this instance.
     */
    private AtomicLong remainingAgentOfferTimeSec;

    public CashGold3xPackViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
        remainingAgentOfferTimeSec = new AtomicLong(-1L);
    }

    public Observable<String> getTripleOfferRemainingTime() {
        return menuDataModel.getTripleOfferPack()
                .filter(pack -> {
                    if (pack == null) {
                        return false;
                    }
                    return pack.showPopup();
                })
                .flatMap(pack -> {
                    // Treated as an absolute time in epoch seconds, since it is compared with and
                    // subtracted from nowSec.
                    Long tripleOfferCountdown = pack.getTripleOfferCountdown();
                    if (tripleOfferCountdown == null) {
                        return Observable.empty();
                    }
                    // Integer division truncates the current time to whole epoch seconds.
                    Long nowSec = System.currentTimeMillis() / 1000;
                    // Start the per-second countdown only once, while the offer has not expired
                    if (remainingAgentOfferTimeSec.get() == -1 && tripleOfferCountdown > nowSec) {
                        // For example, a countdown of nowSec + 90 stores 90.
                        remainingAgentOfferTimeSec.set(tripleOfferCountdown - nowSec);
                        // The interval's first tick comes after one second, and take caps it at
                        // that many ticks. With 90 stored, getAndDecrement emits 90, 89, down to 1
                        // and leaves the counter at 0.
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .onBackpressureDrop()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .take(remainingAgentOfferTimeSec.intValue())
                                .doOnUnsubscribe(() -> {

                                })
                                .doOnCompleted(() -> {

                                })
                                .map(tick -> remainingAgentOfferTimeSec.getAndDecrement());
                    } else {
                        return Observable.empty();
                    }
                })
                .map(remainingSec -> {
                    // Formatting of the seconds value is left entirely to DateUtils.
                    return DateUtils.getRemainingTimeStr(remainingSec);
                });
    }

}
