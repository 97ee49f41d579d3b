/*
 * Sets up screens that may open without a login: each one stays in the application's activity list
 * while alive and reloads the saved location. It reads the stored user into UserSession on create
 * and again on every resume, so a login made on another screen shows up on return. Pause and
 * resume are also reported to analytics.
 */
package com.zalvedex.ac;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that open without a logged-in user: like BaseFragmentActivity, without the login step.
 */
public class NoLoginfBaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ZalveDexApplication application = (ZalveDexApplication) getApplication();
		application.getAppCache().addActivity(this);

		UserCookie userCookie = new UserCookie(this);
		userCookie.restoreLocation();
		UserSession.user = new UserDao(this).getUser();
	}

	@Override
	protected void onDestroy() {
		final ZalveDexApplication application = (ZalveDexApplication) getApplication();
		application.getAppCache().removeActivity((Activity) this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		UserSession.user = new UserDao(this).getUser();
	}
}
