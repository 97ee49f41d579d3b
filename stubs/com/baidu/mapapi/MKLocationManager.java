// Stand-in for the Baidu map SDK's MKLocationManager: a plain stand-in with no real location
// service. It never reports a fix.
package com.baidu.mapapi;

public class MKLocationManager {
	MKLocationManager() {
	}

	public void requestLocationUpdates(LocationListener listener) {
	}

	public void removeUpdates(LocationListener listener) {
	}

	/** No provider exists, so nothing is enabled. */
	public boolean enableProvider(int provider) {
		return false;
	}

	public boolean disableProvider(int provider) {
		return true;
	}
}
