/*
 * Returns a bitmap for a URL by trying, in order, an in-memory map of soft references, ImageStore
 * and then the network through ImageUtils. Each bitmap it obtains is written back to the map, and
 * a network result is also saved to ImageStore. One eagerly created instance, reached through
 * getInstance(), owns the map.
 */
package com.zalvedex.cache;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.zalvedex.utils.ImageUtils;
import com.zalvedex.util.ImageStore;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class BitmapCache {
	
	private static BitmapCache instance = new BitmapCache();
	
	/**
	 * Keyed by URL, and capped at 40 entries in access order by BitmapLruMap.
	 */
	private final LinkedHashMap<String, SoftReference<Bitmap>> memoryCache;
	
	private BitmapCache() {
		memoryCache = new BitmapLruMap(this);
	}
	
	public static BitmapCache getInstance() {
		return instance;
	}

	/**
	 * A null URL returns null. A live memory hit exits on the first pass. Otherwise retryCount
	 * runs 1, 2, 3, and the fourth pass sets i to 0 but still loads once more, so there are at
	 * most four attempts before null is returned.
	 */
	public final Bitmap loadBitmap(String netUrl) {
		Bitmap bitmap = null;
		if (netUrl != null) {
			SoftReference<Bitmap> reference = memoryCache.get(netUrl);
			// The garbage collector may have cleared the soft reference, which yields null and
			// forces a reload.
			bitmap = reference != null ? reference.get() : null;
			int retryCount = 0;
			int i = 1;
			while (i != 0) {
				if (retryCount < 3) {
					retryCount++;
				} else {
					i = 0;
				}
				if (bitmap == null) {
					bitmap = ImageStore.load(netUrl);
					if (bitmap == null) {
						Bitmap source = ImageUtils.getNetBitmap(netUrl);
						if (source != null) {
							// Copies the download at its own width and height before it is stored
							// and cached.
							bitmap = ThumbnailUtils.extractThumbnail(source, source.getWidth(), source.getHeight());
							ImageStore.save(bitmap, netUrl);
						}
					}
					if (bitmap != null) {
						reference = new SoftReference<Bitmap>(bitmap);
						memoryCache.put(netUrl, reference);
					}
				} else {
					i = 0;
				}
			}
		}
		return bitmap;
	}
}
