/*
 * Fetches the about content with the "about" action and maps the reply onto an About object, or
 * returns null when the request fails or the return code is 0.
 */
package com.zalvedex.settings;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.About;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutData {
	private static final String ABOUT = "about";

	public static About getAbout() {
		About vo = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", ABOUT);
		JSONObject json = DataProvider.doPost(map);
		if (json == null) {
			return vo;
		}

		try {
			int returnCode = json.getInt("return");
			if (returnCode == 0) {
				return vo;
			} else {
				if (json != null && !json.equals("")) {
					Gson gson = new Gson();
					// The whole reply is mapped, not a nested object, so About receives the
					// top-level keys, including return.
					vo = gson.fromJson(json.toString(), About.class);
				}
			}
		} catch (JSONException e) {
			vo = null;
			e.printStackTrace();
		}
		return vo;
	}
}
