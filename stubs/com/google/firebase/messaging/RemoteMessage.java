package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for a push message: an optional notification body and a data map, made by whoever
 * delivers it.
 */
public class RemoteMessage {
	private final String body;
	private final Map<String, String> data;

	public RemoteMessage(String body, Map<String, String> data) {
		this.body = body;
		this.data = data;
	}

	public Notification getNotification() {
		return body == null ? null : new Notification(body);
	}

	public Map<String, String> getData() {
		return data;
	}

	public static class Notification {
		private final String body;

		Notification(String body) {
			this.body = body;
		}

		public String getBody() {
			return body;
		}
	}
}
