// Stand-in for the Baidu map SDK's MKLocationManager: a plain stand-in with no real location
// service. It keeps its listeners but never reports a fix.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();

	MKLocationManager() {
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	/** No provider exists, so nothing is enabled. */
	public boolean enableProvider(int provider) {
		return false;
	}

	public boolean disableProvider(int provider) {
		return true;
	}
}
