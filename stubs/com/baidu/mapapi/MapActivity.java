// Stand-in for the Baidu map SDK's MapActivity: a plain stand-in with no real map service. It is
// an ordinary Activity, so screens built on it run.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();

	public boolean initMapActivity(BMapManager manager) {
		return true;
	}
}
