package com.zalvedex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 通过universal-image-loader显示网络图片
 */
public class ImageLoader {

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, imageView.getContext());
	}

	public static void displayImage(String url, ImageView imageView, Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader =
				com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// 应用未初始化图片库时，用默认配置初始化一次
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		loader.displayImage(url, imageView, OPTIONS);
	}
}
