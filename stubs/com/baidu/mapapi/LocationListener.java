// Stand-in for the Baidu map SDK's LocationListener: a plain stand-in with no real location service.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
