package com.zalvedex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {
	private static final String DEFAULT_DELIVERY_ADDRESS = "default_delivery_address";
	private static final String LOGIN_AUTO = "login_auto";
	private Context context;

	public PrefsUtils(Context context) {
		this.context = context;
	}
	
	public int getDefaultDeliveryAddressId(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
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
	
}
