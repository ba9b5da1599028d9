/*
 * Runs a countdown timer that sets Helper's mute status to 0 when it finishes. getInstance lazily
 * creates one shared instance, but the public constructor still allows separate ones. Each
 * instance keeps only the timer it started most recently, and stopTimer cancels that one. Two
 * private helpers turn a number of seconds into a duration text or a future clock time.
 */
package com.veldanix.ligaultras.utils;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CounterClass {
	private CountDownTimer cdt;
	private static CounterClass instance;

	public CounterClass(){}

	public static synchronized CounterClass getInstance(){
		if(instance == null)
			instance = new CounterClass();
		return instance;
	}

	// Start timer function; mute_time is in minutes, unmutes when the timer finishes
	public void setInitialization(long mute_time, final long sec) 
	{
		// Minutes become milliseconds: mute_time 5 gives 5 * 1000 * 60 = 300000 ms; sec is passed
		// on as the tick interval, but onTick does nothing.
		cdt = new CountDownTimer(mute_time * 1000L * 60L, sec) {
			@Override
			public void onFinish() {
				// Runs only when the timer finishes on its own; cancelling through stopTimer skips
				// this, so mute status is left unchanged.
				Helper.setMuteStatus(0);
			}

			@Override
			public void onTick(long millisUntilFinished) {}
		};
		cdt.start();
	}
	 
	public void stopTimer() {
		// cdt is still null until setInitialization has been called.
		if (cdt != null) {
			cdt.cancel();
		}
	}

	/**
	 * Omits leading zero units: 90061 seconds is 1 day, 1 h, 1 m, 1 s and gives "1d01h01m01s", 59
	 * gives "59s", 0 gives "00s".
	 */
	private String getRemainingTime(long seconds) {
		TimeUnit timeUnit = TimeUnit.SECONDS;
		long days = timeUnit.toDays(seconds);
		long hours = timeUnit.toHours(seconds) % 24;
		long minutes = timeUnit.toMinutes(seconds) % 60;
		long mSeconds = timeUnit.toSeconds(seconds) % 60;
		if (days > 0) {
			return String.format("%dd%02dh%02dm%02ds", days, hours, minutes, mSeconds);
		} else if (hours > 0) {
			return String.format("%dh%02dm%02ds", hours, minutes, mSeconds);
		} else if (minutes > 0) {
			return String.format("%dm%02ds", minutes, mSeconds);
		} else {
			return String.format("%02ds", mSeconds);
		}
	}

	/**
	 * Adds the duration to the current time. With one day or more it returns only the date and
	 * drops the hours, so 90000 seconds gives tomorrow's date. Otherwise it returns a clock time,
	 * so 5400 seconds gives now plus 1h30m as HH:mm.
	 */
	private String getTime(int seconds) {
		TimeUnit timeUnit = TimeUnit.SECONDS;
		Calendar cal = Calendar.getInstance(); // creates calendar
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
		int days = (int) timeUnit.toDays(seconds);
		int hours = (int) (timeUnit.toHours(seconds) % 24);
		int minutes = (int) (timeUnit.toMinutes(seconds) % 60);
		if (days > 0) {
			cal.add(Calendar.DAY_OF_MONTH, days); // adds the days
			return sdf.format(cal.getTime());
		} else {
			cal.add(Calendar.HOUR, hours); // adds the hours
			cal.add(Calendar.MINUTE, minutes); // adds the minutes
			return sdf1.format(cal.getTime());
		}
	}
}
