/*
 * Writes debug or info lines under one tag, building the text in format.
 */
package com.zalvedex.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * 日志：第一个参数是格式串（带%时）或标签，其余参数按格式填入或接在后面
 */
public class Logger {
	private static final String TAG = "zalvedex";

	public static void debug(String message, Object... args) {
		Log.d(TAG, format(message, args));
	}

	public static void log(String message, Object... args) {
		Log.i(TAG, format(message, args));
	}

	private static String format(String message, Object... args) {
		if (args == null || args.length == 0) {
			// With no arguments the message is used as given; String.valueOf turns null into
			// "null".
			return String.valueOf(message);
		}
		if (message != null && message.indexOf('%') >= 0) {
			try {
				// E.g. ("%d items", 3) gives "3 items".
				return String.format(message, args);
			} catch (IllegalFormatException e) {
				// 不是格式串，按标签处理
			}
		}
		// E.g. ("cart", 3, "x") gives "cart 3 x".
		StringBuilder sb = new StringBuilder(String.valueOf(message));
		for (Object arg : args) {
			sb.append(' ').append(arg);
		}
		return sb.toString();
	}
}
