/*
 * Formats money amounts with two decimals.
 */
package com.zalvedex.utils;

import java.util.Locale;

/**
 * 金额格式化
 */
public class DateUtils {

	/**
	 * 两位小数，如 12.5 -> "12.50"
	 */
	public static String formatAmount(float amount) {
		// Locale.US keeps the decimal point a dot whatever the device locale, e.g. 3.456 gives
		// "3.46".
		return String.format(Locale.US, "%.2f", amount);
	}

	/**
	 * 带人民币符号，如 12.5 -> "￥12.50"
	 */
	public static String formatPrice(float price) {
		return "￥" + formatAmount(price);
	}
}
