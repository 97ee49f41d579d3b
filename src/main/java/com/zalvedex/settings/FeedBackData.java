/*
 * Posts a user's feedback text with the "sendfeedback" action and reports whether the server
 * accepted it.
 */
package com.zalvedex.settings;

import com.zalvedex.utils.DataProvider;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackData {
	private static final String FEED_BACK = "sendfeedback";

	public static boolean sendFeedback(int uid, String content) {
		boolean success = false;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", FEED_BACK);
		map.put("uid", String.valueOf(uid));
		map.put("content", content);
		JSONObject json = DataProvider.doPost(map);
		if (json == null) {
			return success;
		}
		try {
			int returnCode = json.getInt("return");
			// Any nonzero return code counts as success; a code of 0, no reply, or a reply without
			// a return key gives false.
			if (returnCode == 0) {
				success = false;
			} else {
				success = true;
			}
		} catch (JSONException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
}
