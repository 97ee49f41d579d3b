/*
 * Reads and writes user settings in the app's default SharedPreferences: the default delivery
 * address id, the auto-login, logged-in and remember-user flags, and plain strings, including
 * per-user head portraits. Each setter uses commit, which writes synchronously, so a value can be
 * read back as soon as the call returns.
 */
package com.zalvedex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {
	private static final String DEFAULT_DELIVERY_ADDRESS = "default_delivery_address";
	private static final String LOGIN_AUTO = "login_auto";
	private static final String LOGGED_IN = "logged_in";
	private static final String REMEMBER_USER = "remember_user";
	/**
	 * Prefix joined with a uid to make one key per user; uid "42" gives "head_portrait_42".
	 */
	private static final String HEAD_PORTRAIT = "head_portrait_";
	private Context context;

	public PrefsUtils(Context context) {
		this.context = context;
	}
	
	public int getDefaultDeliveryAddressId(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// -1 means no default address has been saved.
		int defaultId = prefs.getInt(DEFAULT_DELIVERY_ADDRESS, -1);
		return defaultId;
	}
	
	public void setDefaultDeliveryAddressId(int newId){
		SharedPreferences prefs = PreferenceManager.
				getDefaultSharedPreferences(context);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putInt(DEFAULT_DELIVERY_ADDRESS, newId);
		mEditor.commit();
	}
	
	public boolean getLoginAuto(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Auto-login stays off until setLoginAuto(true) has been stored.
		boolean isLoginAuto = prefs.getBoolean(LOGIN_AUTO, false);
		return isLoginAuto;
	}
	
	public void setLoginAuto(boolean isLoginAuto){
		SharedPreferences prefs = PreferenceManager.
				getDefaultSharedPreferences(context);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putBoolean(LOGIN_AUTO, isLoginAuto);
		mEditor.commit();
	}

	public boolean isLoggedIn() {
		// False until setLoggedIn(true) has been stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LOGGED_IN, false);
	}

	public void setLoggedIn(boolean loggedIn) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(LOGGED_IN, loggedIn).commit();
	}

	public void setRememberUser(boolean rememberUser) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(REMEMBER_USER, rememberUser).commit();
	}

	/** An empty string when nothing is stored under the key. */
	public String getString(String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public void putString(String key, String value) {
		// Passing null removes the key, after which getString returns an empty string.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	/** The head portrait of the user's social-channel profile, stored per uid once the channel is entered. */
	public String getHeadPortrait(String uid) {
		return getString(HEAD_PORTRAIT + uid);
	}

	public void setHeadPortrait(String uid, String headPortrait) {
		// Each uid keeps its own value, and a second call for the same uid overwrites the first.
		putString(HEAD_PORTRAIT + uid, headPortrait);
	}
}
