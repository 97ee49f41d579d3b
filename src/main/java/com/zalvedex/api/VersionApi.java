/*
 * Sends the app's version string with act "version". When "return" is 1, it binds the whole reply
 * object to ApkUpdateModel with Gson.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.ApkUpdateModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionApi {
	/**
	 * Returns null on no reply, on a return value other than 1, or on a JSON error. Otherwise the
	 * model's fields come from top-level keys whose names match.
	 */
	public static ApkUpdateModel checkUpdate(String version) {
		ApkUpdateModel model = null;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "version");
		params.put("version", version);
		JSONObject jsonObject = DataProvider.doPost(params);
		if (jsonObject == null)
			return model;
		try {
			if (jsonObject.getInt("return") == 1) {
				Gson gson = new Gson();
				model = gson.fromJson(jsonObject.toString(), ApkUpdateModel.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}
}
