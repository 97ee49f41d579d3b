// Stand-in for the Baidu map SDK's ItemizedOverlay: a plain stand-in with no real map service.
// Nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	public void addItem(Item item) {
	}
}
