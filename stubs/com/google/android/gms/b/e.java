package com.google.android.gms.b;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, under its shrunk names: gives trackers and dispatches.
 * It sends nothing; trackers log what they are given.
 */
public class e {
	static final String TAG = "Analytics";
	private final Context context;

	private e(Context context) {
		this.context = context;
	}

	public static e a(Context context) {
		return new e(context);
	}

	/** A tracker set up from the given XML settings. */
	public i a(int configResId) {
		Log.i(TAG, "tracker from " + context.getResources().getResourceEntryName(configResId));
		return new i();
	}

	/** Dispatch. */
	public void h() {
		Log.i(TAG, "dispatch");
	}
}
