/*
 * Drives an endless two-phase animation by calling a listener on a fixed timer, alternating
 * between its first-cycle and second-cycle callbacks. startAnimation subscribes to an RxJava
 * interval and stores the Subscription. stopAnimation unsubscribes and clears it, and
 * isAnimationStarted reads that stored state.
 */
package com.veldanix.ligaultras.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InfiniteAnimationHelper {

    private Subscription subscription;
    private AtomicInteger cycleCounter;

    public boolean isAnimationStarted() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return true;
        } else {
            return false;
        }
    }

    public void startAnimation(int animationDurationMillis, final AnimationCycleListener animationCycleListener) {
        cycleCounter = new AtomicInteger(0);
        // interval emits its first tick only after one full period, so the first callback comes
        // animationDurationMillis after this call. Ticks that arrive while the main thread is busy
        // are dropped, not queued.
        subscription = Observable.interval(animationDurationMillis, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Even counts start the first cycle and odd counts the second, so ticks 0,
                        // 1, 2 call first, second, first.
                        if (cycleCounter.get() % 2 == 0) {
                            animationCycleListener.onStartFirstCycle();
                        } else {
                            animationCycleListener.onStartSecondCycle();
                        }
                        cycleCounter.incrementAndGet();
                    }
                });
    }

    public void stopAnimation() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public interface AnimationCycleListener {
        void onStartFirstCycle();
        void onStartSecondCycle();
    }

}
