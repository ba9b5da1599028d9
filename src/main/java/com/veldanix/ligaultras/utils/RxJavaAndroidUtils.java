package com.veldanix.ligaultras.utils;

import android.view.View;

import rx.Emitter;
import rx.Observable;

public class RxJavaAndroidUtils {

    /**
     * Emits the view on each click. Unsubscribing removes the click listener.
     */
    public static Observable<View> getClickObservable(final View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(emitter::onNext);
            emitter.setCancellation(() -> view.setOnClickListener(null));
        }, Emitter.BackpressureMode.LATEST);
    }
}
