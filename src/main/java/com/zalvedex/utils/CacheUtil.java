/*
 * Stores the logged-in user's fields in the private "user_info" preferences. setUserInfo replaces
 * the whole set, and the getters read its "uid" and "token" entries back.
 */
package com.zalvedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息缓存（SharedPreferences）
 */
public class CacheUtil {
	private static final String PREFS_NAME = "user_info";
	private static final String KEY_UID = "uid";
	private static final String KEY_TOKEN = "token";

	public static void setUserInfo(Context context, HashMap<String, String> user) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Clearing first drops keys of the previous user that the new map lacks; a null map leaves
		// the store empty.
		editor.clear();
		if (user != null) {
			for (Map.Entry<String, String> entry : user.entrySet()) {
				editor.putString(entry.getKey(), entry.getValue());
			}
		}
		// commit writes to disk before returning.
		editor.commit();
	}

	public static String getUserId(Context context) {
		// Empty string when no uid was stored.
		return prefs(context).getString(KEY_UID, "");
	}

	public static String getUserToken(Context context) {
		return prefs(context).getString(KEY_TOKEN, "");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
