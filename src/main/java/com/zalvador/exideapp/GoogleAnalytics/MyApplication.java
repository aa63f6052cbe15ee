package com.zalvador.exideapp.GoogleAnalytics;

import android.app.Application;

import com.google.android.gms.b.e;
import com.google.android.gms.b.f;
import com.google.android.gms.b.i;

/**
 * Rows from addHeader use the specifications layout (view type 1); all other rows use the
 * application row layout (view type 0).
 */
public class MyApplication extends Application {

	public static final String TAG = MyApplication.class.getSimpleName();

	/**
	 * getInstance() returns null until onCreate() has run.
	 */
	private static MyApplication instance;

	public static synchronized MyApplication getInstance() {
		return instance;
	}

	public synchronized i getDefaultTracker() {
		return AnalyticsTrackers.getInstance2().get(AnalyticsTrackers.TrackerTarget.APP);
	}

	public void trackScreen(String screenName) {
		i t = getDefaultTracker();

		t.a(screenName);

		t.a(new f.c().a());

		e.a(MyApplication.this).h();
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// Must come before any getDefaultTracker() or trackScreen() call, which would otherwise
		// throw IllegalStateException. A second call throws as well.
		AnalyticsTrackers.initialize2(this);

		// Preload tracker.
		AnalyticsTrackers.getInstance2().get(AnalyticsTrackers.TrackerTarget.APP);
	}
}
