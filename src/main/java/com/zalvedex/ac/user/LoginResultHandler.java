package com.zalvedex.ac.user;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.AddressDao;
import com.zalvedex.util.UserSession;
import com.zalvedex.vo.form.User;

final class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final void handleMessage(Message message) {
		User user = (User) message.obj;
		switch (message.what) {
		case 1:
			activity.showToast(user.getInfo());
			UserSession.currentUser = user;
			activity.localDataHelper.clearUser();
			activity.localDataHelper.saveUser(user);
			AddressDao addressdao = new AddressDao(
					activity.getApplicationContext());
			if (activity.rememberCheckBox.isChecked())
				addressdao.setRemember(true);
			else
				addressdao.setRemember(false);
			activity.setResult(8194, activity.getIntent());
			activity.finish();
			break;

		case 2:
			if (user != null)
				activity.showToast(user.getInfo());
			break;
		}
	}
}
