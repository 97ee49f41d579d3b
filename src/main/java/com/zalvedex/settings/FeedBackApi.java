/*
 * Posts a user's feedback text to the server and reports whether it was accepted.
 */
package com.zalvedex.settings;

import com.zalvedex.utils.DataProvider;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedBackApi {
	
	/**
	 * Sends act=sendfeedback with uid and content, and returns true only for a non-zero "return".
	 * No response or a missing key gives false.
	 */
	public static boolean sendFeedback(String uid, String content) {
		boolean success = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "sendfeedback");
		params.put("uid", String.valueOf(uid));
		params.put("content", content);
		JSONObject object = DataProvider.doPost(params);
		if (object != null) {
			try {
				success = object.getInt("return") != 0 ? true : false;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;
	}
}
