/*
 * Handles RegisterTask's result. 1 shows the info, sets the session user and opens HomeActivity
 * with select=person. 4100 shows a fixed failure text, and 2 shows the server's info.
 */
package com.zalvedex.ac.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.activity.HomeActivity;
import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

final class RegisterSecondResultHandler extends Handler {
	final RegisterSecondActivity activity;

	RegisterSecondResultHandler(RegisterSecondActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		User user = (User) message.obj;
		switch (message.what) {
		case 1:
			activity.showToast(user.getInfo());
			UserSession.user = user;
			// This activity is not finished after success; HomeActivity is started on top of it.
			Intent intent = new Intent(activity, HomeActivity.class);
			intent.putExtra("select", "person");
			activity.startActivity(intent);
			break;

		 // 4100 carries no user, so this branch must not read it.
		 case 4100:
			 activity.showToast(activity.getResources().getString(
						R.string.usser_verify_register_failed));
        	break;
		case 2:
			activity.showToast(user.getInfo());
			break;
		}
	}
}
