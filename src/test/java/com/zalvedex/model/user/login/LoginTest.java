/*
 * Drives sign-in and sign-out through Robolectric screens against the server the AccountCase base
 * supplies. After each attempt it checks two places: the user row in the local UserDao and the
 * in-memory UserSession.user. Accounts are made beforehand through UserApi.register or logIn, so
 * the screens only ever sign in to existing accounts. The last test keeps one HomeActivity alive
 * across sign-out and sign-in, so the me tab's name is the only thing that has to change.
 */
package com.zalvedex.model.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.setting.SettingsActivity;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Signing in from the me tab with account and password, the social sign-ins, and signing out. */
public class LoginTest extends AccountCase {

	@Test
	public void signsInWithItsPasswordOnlyAndShowsTheUserOnTheMeTab() {
		// The account is registered with one password and the first attempt types another, so only
		// the second attempt may succeed.
		UserApi.register("li@example.com", "13800000021", "secret1", "xiaoli");
		LoginActivity login = fromMeTab(R.id.bt_ok_loging, LoginActivity.class);
		type(login, R.id.et_username, "xiaoli");
		type(login, R.id.et_password, "secret2");
		click(login, R.id.bt_login);
		toast("用户名或密码错误");
		// A refused sign-in leaves the login screen open and writes no user into the local store.
		assertFalse(login.isFinishing());
		assertNull(new UserDao(app).getUser());

		type(login, R.id.et_password, "secret1");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		assertEquals("xiaoli", new UserDao(app).getUser().getUser_name());
		assertEquals("xiaoli", UserSession.user.getUser_name());
		// The home screen is handed the login's RESULT_OK by hand through its shadow, and only
		// then is the name awaited on the me tab.
		shadowOf(home).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
		TextView name = (TextView) home.findViewById(R.id.tv_name);
		waitFor(() -> "xiaoli".equals(name.getText().toString()));
	}

	/**
	 * Neither social button may sign anyone in: each shows its own failure toast, the screen stays
	 * open and UserSession.user stays null.
	 */
	@Test
	public void qqAndWeiboSignInSignNoOneIn() {
		LoginActivity login = fromMeTab(R.id.bt_ok_loging, LoginActivity.class);
		click(login, R.id.login_for_qq_ll);
		click(login, R.id.login_for_weibo_ll);
		toast("QQ授权失败");
		toast("微博授权失败");
		assertFalse(login.isFinishing());
		assertNull(UserSession.user);
	}

	@Test
	public void signingOutFromTheSettingsForgetsTheUser() {
		logIn("xiaozhou", "13800000022");
		SettingsActivity settings = fromMeTab(R.id.bt_settings, SettingsActivity.class);
		click(settings, R.id.bt_logout);
		assertNull(UserSession.user);
		assertNull(new UserDao(app).getUser());
		next(settings, LoginActivity.class);
	}

	@Test
	public void signingInAsAnotherUserAfterSigningOutShowsThatUserOnTheMeTab() {
		logIn("xiaozhou", "13800000022");
		UserApi.register("li@example.com", "13800000021", "secret1", "xiaoli");
		// A fresh HomeActivity is built here, so the me tab starts out showing the user that logIn
		// signed in.
		ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
		home = screen.get();
		waitForHomeTab(home);
		click(home, R.id.action_user);
		// The me page is found by the tag a FragmentPagerAdapter gives the item with id 5 in
		// R.id.pager; the same TextView is kept and read again after the switch of users.
		TextView name = (TextView) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":5").getView().findViewById(R.id.tv_name);
		waitFor(() -> "xiaozhou".equals(name.getText().toString()));

		click(home, R.id.bt_settings);
		SettingsActivity settings = next(home, SettingsActivity.class);
		// Home is paused and stopped while settings and login cover it and restarted afterwards,
		// so the new name must appear through its return to the foreground.
		screen.pause().stop();
		click(settings, R.id.bt_logout);
		LoginActivity login = next(settings, LoginActivity.class);
		type(login, R.id.et_username, "xiaoli");
		type(login, R.id.et_password, "secret1");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		screen.restart().resume();
		waitFor(() -> "xiaoli".equals(name.getText().toString()));
	}
}
