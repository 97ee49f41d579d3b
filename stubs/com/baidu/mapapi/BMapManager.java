// Stand-in for the Baidu map SDK's BMapManager: a plain stand-in with no real map or location
// service.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private MKLocationManager locationManager = new MKLocationManager();

	public BMapManager(Context context) {
	}

	/** Checks no key and calls the listener never: there is no service to report on. */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}
}
