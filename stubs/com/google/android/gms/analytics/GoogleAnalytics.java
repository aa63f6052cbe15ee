package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: gives trackers and dispatches.
 * It sends nothing; trackers log what they are given.
 */
public class GoogleAnalytics {
	static final String TAG = "Analytics";
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	/** A tracker set up from the given XML settings. */
	public Tracker newTracker(int configResId) {
		Log.i(TAG, "tracker from " + context.getResources().getResourceEntryName(configResId));
		return new Tracker();
	}

	public void dispatchLocalHits() {
		Log.i(TAG, "dispatch");
	}
}
