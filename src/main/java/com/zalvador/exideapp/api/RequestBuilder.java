package com.zalvador.exideapp.api;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

	/**
	 * The request body asking for what changed after the given sync stamp.
	 */
	public JSONObject buildDateRequest(String date) {
		JSONObject json = new JSONObject();
		try {
			json.put("ModifiedOn", date);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
