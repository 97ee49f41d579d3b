/*
 * Reads strings from the app's default SharedPreferences. A missing key gives an empty string
 * rather than null.
 */
package com.zalvedex.library.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读取应用默认偏好设置中的值
 */
public class PreferenceStore {

	public static String getString(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}
}
