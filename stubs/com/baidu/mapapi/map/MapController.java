// Stand-in for the Baidu map SDK's MapController: a plain stand-in with no real map service.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private GeoPoint center;
	private float zoom;

	MapController() {
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public float setZoom(float level) {
		zoom = level;
		return zoom;
	}
}
