/*
 * Fetches the about texts with a POST of act=about and turns the response into an AboutInfo.
 */
package com.zalvedex.settings;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AboutInfoApi {
	
	/**
	 * Returns null when there is no response, when "return" is 0, or when "return" is missing
	 * (JSONException). Otherwise Gson reads the whole response object, so the keys "a" to "e" must
	 * sit at its top level.
	 */
	public static AboutInfo fetchAboutInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "about");
		JSONObject object = DataProvider.doPost(params);
		if (object == null) {
			return null;
		}
		try {
			if (object.getInt("return") == 0) {
				/* 请求失败 */
				return null;
			}
			if (object != null && !object.equals("")) {
				Gson gson = new Gson();
				return gson.fromJson(object.toString(), AboutInfo.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
}
