/*
 * Changes an Activity window's fullscreen flags and reads the status bar and screen heights. Every
 * method except getStatusBarHeight casts the held Context to Activity; getStatusBarHeight needs
 * only its resources.
 */
package com.zalvedex.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 窗口帮助类
 * 
 */
public class WindowUitl {
	private Context context;

	public WindowUitl(Context context) {
		this.context = context;
	}

	/**
	 * 全屏
	 */
	public void enableFullScreen() {
		((Activity) context).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * 取消全屏
	 */
	public void disableFullScreen() {
		((Activity) context).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	// 通过反射读取系统状态栏高度，失败时返回28
	public int getStatusBarHeight() {
		Class<?> c = null;
		Object dimens = null;
		Field field = null;
		int resourceId = 0, statusBarHeight = 0;
		try {
			// Reflection reaches the internal R$dimen class to read the status_bar_height resource
			// id, and any failure along the way falls to the catch.
			c = Class.forName("com.android.internal.R$dimen");
			dimens = c.newInstance();
			field = c.getField("status_bar_height");
			resourceId = Integer.parseInt(field.get(dimens).toString());
			// getDimensionPixelSize converts the dimension to pixels for this device's density.
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e1) {
			e1.printStackTrace();
			// The fallback is a raw pixel count, not scaled by density.
			statusBarHeight = 28;
		}
		return statusBarHeight;
	}

	public int getScreenHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// Pixel height of the default display as its metrics report it.
		return metrics.heightPixels;

	}

}
