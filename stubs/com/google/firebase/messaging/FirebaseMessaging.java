package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for the push service's messaging entry: getInstance() the instance, subscribeToTopic
 * subscribes. Subscriptions are logged; nothing is sent.
 */
public class FirebaseMessaging {
	private static FirebaseMessaging instance;

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	public void subscribeToTopic(String topic) {
		Log.i("FirebaseMessaging", "subscribed to " + topic);
	}
}
