/*
 * Gives the current time as text, passing FormatUtils.formatDate whole seconds rather than
 * milliseconds.
 */
package com.zalvedex.util;

import com.zalvedex.utils.FormatUtils;

public final class TimeUtil {

	/**
	 * 当前时间，格式为“yyyy-MM-dd HH:mm:ss”
	 */
	public static String getCurrentTime() {
		return FormatUtils.formatDate(System.currentTimeMillis() / 1000L);
	}
}
