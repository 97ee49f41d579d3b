/*
 * Turns a user id into a push alias by replacing every other character with an underscore.
 */
package com.zalvedex.library.text;

/**
 * 由用户id生成推送别名：只保留字母、数字和下划线
 */
public class AliasFormatter {

	public static String format(String uid) {
		// For example, "a-b.c" becomes "a_b_c", and a null uid becomes "null".
		return String.valueOf(uid).replaceAll("[^0-9A-Za-z_]", "_");
	}
}
