/*
 * Shows results for the registration screen. 4099 shows the code-request failure text. 1 and 2
 * show the user's info, and 1 also sets the session user and finishes with result 4098.
 */
package com.zalvedex.ac.user;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

final class RegisterResultHandler extends Handler {
	final RegisterActivity activity;

	RegisterResultHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		User user = (User) message.obj;
		switch (message.what) {
		case 1:
			// Cases 1 and 2 call user.getInfo(), so their messages must carry a User.
			activity.showToast(user.getInfo());
			UserSession.user = user;
			activity.setResult(4098, activity.getIntent());
			activity.finish();
			break;

		case 2:
			activity.showToast(user.getInfo());
			break;
		case 4099:
			activity.showToast(activity.getResources().getString(
					R.string.login_verify_gaincode_faild));
			break;
		}
	}
}
