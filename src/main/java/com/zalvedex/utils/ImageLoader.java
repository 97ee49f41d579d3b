/*
 * Shows network images through the shared universal-image-loader instance, caching them in memory
 * and on disk.
 */
package com.zalvedex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 通过universal-image-loader显示网络图片
 */
public class ImageLoader {

	/**
	 * One options object serves every call.
	 */
	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static void displayImage(String url, ImageView imageView) {
		// Takes the context from the view itself.
		displayImage(url, imageView, imageView.getContext());
	}

	public static void displayImage(String url, ImageView imageView, Context context) {
		// 共享实例已由ZalveDexApplication启动时配置
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, OPTIONS);
	}
}
