/*
 * Publishes itself as a static instance and, in onCreate, initializes the analytics trackers and
 * preloads the APP tracker; trackScreen records a screen view on that tracker.
 */
package com.zalvador.exideapp.GoogleAnalytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

	public static final String TAG = MyApplication.class.getSimpleName();

	private static MyApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized MyApplication getInstance() {
		return instance;
	}

	public synchronized Tracker getDefaultTracker() {
		return AnalyticsTrackers.getInstance().get(AnalyticsTrackers.TrackerTarget.APP);
	}

	public void trackScreen(String screenName) {
		Tracker t = getDefaultTracker();

		t.setScreenName(screenName);

		t.send(new HitBuilders.ScreenViewBuilder().build());

		// Sends queued hits now instead of waiting for the periodic dispatch.
		GoogleAnalytics.getInstance(this).dispatchLocalHits();
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		AnalyticsTrackers.initialize(this);

		// Preload tracker.
		AnalyticsTrackers.getInstance().get(AnalyticsTrackers.TrackerTarget.APP);
	}
}
