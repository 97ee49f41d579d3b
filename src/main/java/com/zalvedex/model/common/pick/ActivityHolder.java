package com.zalvedex.model.common.pick;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps running screens under a name, so a later screen of the same flow can set their result
 * and close them.
 */
public final class ActivityHolder {

	private static final Map<String, Activity> activities = new HashMap<String, Activity>();

	private ActivityHolder() {
	}

	public static void put(Activity activity, String name) {
		activities.put(name, activity);
	}

	public static Activity get(String name) {
		return activities.get(name);
	}

	public static void remove(String name) {
		activities.remove(name);
	}
}
