/*
 * Applies LoginTask's outcome. On 1 it shows the server info, sets the session user, replaces the
 * stored users with this one, saves the remember-me choice as the auto-login flag, and finishes
 * with result 8194. On 2 it only shows the info.
 */
package com.zalvedex.ac.user;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

final class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		User user = (User) message.obj;
		switch (message.what) {
		case 1:
			activity.showToast(user.getInfo());
			UserSession.user = user;
			activity.userDao.clearUsers();
			activity.userDao.insertUser(user);
			PrefsUtils addressdao = new PrefsUtils(
					activity.getApplicationContext());
			if (activity.rememberCheckBox.isChecked())
				addressdao.setLoginAuto(true);
			else
				addressdao.setLoginAuto(false);
			activity.setResult(8194, activity.getIntent());
			activity.finish();
			break;

		case 2:
			// LoginTask also sends 2 with a null user when the API returns nothing, hence this
			// null check. Case 1 always carries a user.
			if (user != null)
				activity.showToast(user.getInfo());
			break;
		}
	}
}
