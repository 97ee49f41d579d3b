/*
 * Requests an SMS code for activity.phone. A null result posts 4099 so the handler shows a failure
 * toast. A returned code is stored in activity.verifyCode for RegisterActivity's OK button to
 * compare, and no message is posted.
 */
package com.zalvedex.ac.user;

import android.os.Message;

import com.zalvedex.api.UserApi;

final class FetchVerifyCodeTask implements Runnable {
	final RegisterActivity activity;

	FetchVerifyCodeTask(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		String code = UserApi.sendSmsCode(activity.phone);
		Message message = new Message();
		if (code==null) {
			message.what = 4099;
			activity.handler.sendMessage(message);
		} else {
			activity.verifyCode = code;
		}
	}
}
