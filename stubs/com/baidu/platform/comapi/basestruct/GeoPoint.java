// Stand-in for the Baidu map SDK's GeoPoint: a plain stand-in with no real map service.
package com.baidu.platform.comapi.basestruct;

/** A point in micro-degrees (degrees * 1E6). */
public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
