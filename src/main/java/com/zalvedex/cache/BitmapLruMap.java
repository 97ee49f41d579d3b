/*
 * A LinkedHashMap in access order that drops its least recently used entry once it holds more than
 * 40, which bounds BitmapCache's memory map.
 */
package com.zalvedex.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class BitmapLruMap extends LinkedHashMap<String, SoftReference<Bitmap>> {

	final BitmapCache owner;
	
	BitmapLruMap(BitmapCache cache) {
		super(40, 0.75F, true);
		owner = cache;
	}
	
	@Override
	protected final boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
		// Checked after each put, so adding a 41st entry evicts the eldest one.
		return size() > 40;
	}
}
