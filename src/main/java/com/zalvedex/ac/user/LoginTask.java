/*
 * Calls UserApi.login and sends 1 when the returned user has return code 1, otherwise 2. The user,
 * possibly null, is always attached as message.obj.
 */
package com.zalvedex.ac.user;

import android.os.Message;

import com.zalvedex.api.UserApi;
import com.zalvedex.vo.form.User;

final class LoginTask implements Runnable {
	final LoginActivity activity;
	private final String username;
	private final String password;

	LoginTask(LoginActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		User user = UserApi.login(username, password);
		Message message = new Message();
		if (user == null || user.getReturnCode() != 1) {
			message.what = 2;
		} else {
			// The typed password is set on the user before it reaches the handler, which passes
			// that user to UserDao.
			user.setUser_pwd(password);
			message.what = 1;
		}
		message.obj = user;
		activity.handler.sendMessage(message);
	}
}
