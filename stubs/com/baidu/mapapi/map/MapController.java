// Stand-in for the Baidu map SDK's MapController: a plain stand-in with no real map service.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	MapController() {
	}

	public void setCenter(GeoPoint point) {
	}

	public float setZoom(float level) {
		return level;
	}
}
