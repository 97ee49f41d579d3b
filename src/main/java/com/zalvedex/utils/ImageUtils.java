/*
 * Builds addresses on the image server, reads screen measures and downloads bitmaps. The server
 * address is read from a system property on each call, so getSizedImageUrl and getNetBitmap both
 * follow a change to it.
 */
package com.zalvedex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片地址和尺寸
 */
public class ImageUtils {

	/** 图片服务地址：系统属性zalvedex.image.url，默认为下面的地址 */
	public static String getImageServer() {
		return System.getProperty("zalvedex.image.url", "http://img.shop.example/");
	}

	/**
	 * 指定宽高的图片地址，如 getSizedImageUrl(c, "a.jpg", 80, 80) ->
	 * http://img.shop.example/?img=a.jpg&width=80&height=80
	 */
	public static String getSizedImageUrl(Context context, String path, float width, float height) {
		// Width and height are cut to whole numbers, e.g. 80.9 becomes 80.
		return getImageServer() + "?img=" + path + "&width=" + (int) width + "&height=" + (int) height;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 按屏幕取图片尺寸：不超过屏幕宽度
	 */
	public static int getImageSize(Context context, int size) {
		// E.g. on a screen 720 pixels wide, a size of 1000 gives 720 and 480 stays 480.
		return Math.min(size, getScreenWidth(context));
	}

	/**
	 * 标题栏与状态栏的高度之和
	 */
	public static int getActionBarAndStatusBarHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int height = 0;
		// Looks up the platform's status bar height resource; an id of 0 means there is none and
		// nothing is added.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			height += context.getResources().getDimensionPixelSize(id);
		}
		TypedValue value = new TypedValue();
		// Reads actionBarSize from the theme; complexToDimensionPixelSize turns the dimension into
		// pixels for this display.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			height += TypedValue.complexToDimensionPixelSize(value.data, metrics);
		}
		return height;
	}

	/**
	 * 从网络取图片；不是http地址时当作图片服务上的路径。失败时返回null
	 */
	public static Bitmap getNetBitmap(String url) {
		// E.g. "a.jpg" becomes the server address followed by "?img=a.jpg".
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = getImageServer() + "?img=" + url;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// 5 seconds to connect, 10 seconds to read.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream gives null for data it cannot decode, so null also covers a bad
				// image.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Disconnects after success and failure alike.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
