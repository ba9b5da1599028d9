package com.veldanix.ligaultras.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper that can be held, resumed and reset.
 */
public abstract class CountDownTimerWithPause {

    private final long countDownInterval;
    private final boolean runAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millisOnTimer;
    private long stopTimeInFuture;
    private long pauseTimeRemaining;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                paused = true;
                pauseTimeRemaining = 0;
                onFinish();
            } else {
                onTick(millisLeft);
                handler.postDelayed(this, Math.min(millisLeft, countDownInterval));
            }
        }
    };

    public CountDownTimerWithPause(long millisOnTimer, long countDownInterval, boolean runAtStart) {
        this.millisOnTimer = millisOnTimer;
        this.countDownInterval = countDownInterval;
        this.runAtStart = runAtStart;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Runs the timer from its full time, or holds it paused there when runAtStart is false.
     */
    public final CountDownTimerWithPause create() {
        pauseTimeRemaining = millisOnTimer;
        paused = true;
        if (runAtStart) {
            resume();
        }
        return this;
    }

    public void resume() {
        if (paused) {
            paused = false;
            stopTimeInFuture = SystemClock.elapsedRealtime() + pauseTimeRemaining;
            handler.post(tick);
        }
    }

    public void cancel() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    /**
     * Stops the timer and sets it to the given time; resume() then counts down from there.
     */
    public void ResetClocktoMaxTime(long millis) {
        cancel();
        millisOnTimer = millis;
        pauseTimeRemaining = millis;
    }
}
