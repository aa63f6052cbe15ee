/*
 * Keeps one process-wide registry of Google Analytics trackers, keyed by target. initialize must
 * run exactly once, before any getInstance call; a second initialize or an early getInstance
 * throws IllegalStateException. get builds each tracker from the app_tracker XML configuration on
 * first request and caches it in the map, so later calls for the same target return the same
 * Tracker.
 */
package com.zalvador.exideapp.GoogleAnalytics;

import android.content.Context;

import com.zalvador.exideapp.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTrackers {
	public enum TrackerTarget {
		APP
	}

	private static AnalyticsTrackers instance;

	public static synchronized void initialize(Context context) {
		if (instance != null) {
			throw new IllegalStateException("Extra call to initialize analytics trackers");
		}

		instance = new AnalyticsTrackers(context);
	}

	public static synchronized AnalyticsTrackers getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Call initialize() before getInstance()");
		}

		return instance;
	}

	private final Context context;
	private final Map<TrackerTarget, Tracker> trackers = new HashMap<TrackerTarget, Tracker>();

	private AnalyticsTrackers(Context context) {
		this.context = context.getApplicationContext();
	}

	public synchronized Tracker get(TrackerTarget target) {
		// Synchronized so two threads asking for a missing tracker cannot both create one.
		if (!trackers.containsKey(target)) {
			Tracker tracker;
			switch (target) {
				case APP:
					tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
					break;
				default:
					throw new IllegalArgumentException("Unhandled analytics target " + target);
			}
			trackers.put(target, tracker);
		}

		return trackers.get(target);
		
	}
	
}
