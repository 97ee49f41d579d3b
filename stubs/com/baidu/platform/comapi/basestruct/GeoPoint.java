// Stand-in for the Baidu map SDK's GeoPoint: a plain stand-in with no real map service.
package com.baidu.platform.comapi.basestruct;

/** A point in micro-degrees (degrees * 1E6). */
public class GeoPoint {
	public GeoPoint(int latitudeE6, int longitudeE6) {
	}
}
