/*
 * Registers with the phone stored on the activity and the chosen password and username, then posts
 * one message. The API returning null gives 4100 with no user; otherwise the user is attached with
 * 1 for return code 1, or 2 for any other code.
 */
package com.zalvedex.ac.user;

import android.os.Message;

import com.zalvedex.api.UserApi;
import com.zalvedex.vo.form.User;

final class RegisterTask implements Runnable {
	final RegisterSecondActivity activity;
	private final String password;
	private final String username;

	RegisterTask(RegisterSecondActivity activity, String password,
			String username) {
		this.activity = activity;
		this.password = password;
		this.username = username;
	}

	public final void run() {
		User user = UserApi.register("", activity.phone,
				password, username);
		Message message = new Message();
		 if (user==null) {
			message.what = 4100;
			activity.handler.sendMessage(message);
		} else {
		// The user is attached for both 1 and 2 because the handler reads its info in each case.
		message.obj = user;
		if (user.getReturnCode() == 1) {
			message.what = 1;
			activity.handler.sendMessage(message);
		} else {
			message.what = 2;
			activity.handler.sendMessage(message);
		}
		}
		
	}
}
