/*
 * Keeps up to 40 bitmaps in memory, keyed by URL or path, in access order; getBitmap returns a
 * cached bitmap or fetches one through ImageUtils and stores it.
 */
package com.zalvedex.utils.cache;

import android.graphics.Bitmap;

import com.zalvedex.utils.ImageUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap内存缓存
 */
public class CacheImage {

    // 占40张图
    private static final int CACHE_SIZE = 40;
    // 缓存中存放的以url(String)为键，图片(Bitmap)为值的map
    private final LinkedHashMap<String, Bitmap> imageMap = new LinkedHashMap<String, Bitmap>(
            CACHE_SIZE, 0.75f, true) {
        private static final long serialVersionUID = 1L;
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            // Runs after each put; with access order on (third constructor argument true), a 41st
            // distinct URL removes the entry read or written longest ago.
            return size() > CACHE_SIZE;
        }
    };

    private static CacheImage INSTANCE = new CacheImage();

    public static CacheImage getInstance() {
        return INSTANCE;
    }

    /**
     * 获取url或路径对应的图片
     */
    public Bitmap getBitmap(String url) {
        if (url == null) {
            return null;
        }

        // 如果缓存中存在，则直接返回图片
        Bitmap bitmap = imageMap.get(url);
        // 否则从网络获取
        if (bitmap == null) {
            bitmap = ImageUtils.getNetBitmap(url);
            // A failed fetch is not cached, so the same URL is tried again on the next call.
            if (bitmap != null) {
                imageMap.put(url, bitmap);
            }
        }
        return bitmap;
    }

    public void clear() {
        imageMap.clear();
    }

    private CacheImage() {

    }

}
