/*
 * Sends one POST with a JSON body and keeps the status code and reply text for the caller to read
 * afterwards. The caller calls post, then checks isFailed before it relies on getResponseCode or
 * getResponse. A client that was never posted with reports 0 and the empty string.
 */
package com.zalvador.exideapp.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body and keeps the reply. isFailed() is true when no answer came.
 */
public class HttpClient {
	private boolean failed;
	private int responseCode;
	private String response = "";

	public void post(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();

			responseCode = conn.getResponseCode();
			// Codes of 400 and above carry their body on the error stream, and getInputStream
			// throws for them. Reading the error stream means a 404 still yields the server's text
			// instead of a failure.
			InputStream is = responseCode < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// getErrorStream can return null when there is no body, and the reply then stays the
			// empty string.
			if (is != null) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) > 0) {
					bytes.write(buffer, 0, length);
				}
				is.close();
			}
			response = bytes.toString("UTF-8");
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			// Nothing resets failed, so once a post on this client throws, isFailed stays true for
			// later posts.
			failed = true;
		}
	}

	public boolean isFailed() {
		return failed;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponse() {
		return response;
	}
}
