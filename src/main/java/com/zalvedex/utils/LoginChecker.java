/*
 * Tells whether a user is logged in, loading the saved user into UserSession when the session has
 * none.
 */
package com.zalvedex.utils;

import android.content.Context;

import com.zalvedex.mtools.dao.UserDao;

/**
 * 登录检查：会话中没有用户时从本地库读取已保存的用户
 */
public class LoginChecker {

	public static boolean isLoggedIn(Context context) {
		// Reads the store only while no session user is set; later calls reuse it.
		if (UserSession.user == null) {
			UserSession.user = new UserDao(context).getUser();
		}
		return UserSession.user != null;
	}
}
