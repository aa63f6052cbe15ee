package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for the push service's messaging entry, under its shrunk names: a() the instance,
 * a(topic) subscribes. Subscriptions are logged; nothing is sent.
 */
public class a {
	private static a instance;

	public static synchronized a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	public void a(String topic) {
		Log.i("FirebaseMessaging", "subscribed to " + topic);
	}
}
