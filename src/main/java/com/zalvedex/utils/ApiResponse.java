package com.zalvedex.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON reply of the API, as ApiRequest and DataLoader hand it on. */
public class ApiResponse {
	private static final Gson GSON = new Gson();
	private final JSONObject json;

	public ApiResponse(JSONObject json) {
		this.json = json;
	}

	/** The array under key as a list of cls; empty when the reply has no such array. */
	public <T> ArrayList<T> getList(String key, Class<T> cls) {
		JSONArray array = json.optJSONArray(key);
		if (array == null) {
			return new ArrayList<T>();
		}
		return GSON.fromJson(array.toString(), TypeToken.getParameterized(ArrayList.class, cls).getType());
	}

	/**
	 * Whether the reply reports success, in whichever of the API's shapes it has: {code, msg, data}
	 * (code 0), {return, info, item} (return not 0) or {result_flag, config_msg, data} (100).
	 */
	boolean isSuccess() {
		if (json.has("code")) {
			return "0".equals(json.optString("code"));
		}
		if (json.has("return")) {
			return json.optInt("return") != 0;
		}
		if (json.has("result_flag")) {
			return json.optInt("result_flag") == 100;
		}
		return true;
	}
}
