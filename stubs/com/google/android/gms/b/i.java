package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics tracker, under its shrunk names: a(screen) sets the screen, a(hit)
 * logs the hit with it.
 */
public class i {
	private String screenName;

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.i(e.TAG, "hit " + hit + " screen=" + screenName);
	}
}
