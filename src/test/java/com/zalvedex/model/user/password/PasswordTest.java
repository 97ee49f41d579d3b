/*
 * Drives password recovery on a LoginActivity and password change from the settings, then confirms
 * each outcome by signing in through UserApi. In these tests that call returns code 1 for a good
 * password and 0 for a bad one. The recovery test stays on one LoginActivity while the
 * find-password steps reuse its input fields, then signs in on a fresh LoginActivity.
 */
package com.zalvedex.model.user.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.setting.SettingsActivity;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Recovering a forgotten password by an SMS code, and changing the password from the settings. */
public class PasswordTest extends AccountCase {

	@Test
	public void forgottenPasswordIsResetByTheTextedCodeAndSignsInAfter() {
		UserApi.register("ma@example.com", "13800000041", "secret1", "xiaoma");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		click(login, R.id.find_password);
		type(login, R.id.et_phone, "13800000041");
		click(login, R.id.bt_enter);
		toast("验证码已发送，请注意查收短信");
		type(login, R.id.et_code, "x");
		click(login, R.id.bt_ok);
		assertTrue(toasts().contains("验证码错误"));
		// The code is read from the server's sms_codes record, since no text is really received.
		type(login, R.id.et_code, server.getStore().find("sms_codes", "mobile", "13800000041").get("code").getAsString());
		click(login, R.id.bt_ok);

		// Once the code is accepted, the username and password fields hold the new password and
		// its repeat, and mismatched entries are refused.
		type(login, R.id.et_username, "newpass2");
		type(login, R.id.et_password, "newpass3");
		click(login, R.id.bt_reset);
		assertTrue(toasts().contains("两次密码不匹配！"));
		type(login, R.id.et_password, "newpass2");
		click(login, R.id.bt_reset);
		// The reset completes asynchronously, so the test waits until the new password signs in,
		// then checks that the old one no longer does.
		waitFor(() -> UserApi.login("xiaoma", "newpass2").getReturnCode() == 1);
		assertEquals(0, UserApi.login("xiaoma", "secret1").getReturnCode());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		type(again, R.id.et_username, "xiaoma");
		type(again, R.id.et_password, "newpass2");
		click(again, R.id.bt_login);
		waitFor(again::isFinishing);
		assertEquals("xiaoma", UserSession.user.getUser_name());
	}

	@Test
	public void passwordIsChangedOnlyWhenTheOldOneMatches() {
		logIn("xiaoyang", "13800000042");
		SettingsActivity settings = fromMeTab(R.id.bt_settings, SettingsActivity.class);
		click(settings, R.id.bt_reset_password);
		ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
		type(change, R.id.et_old_password, "secret9");
		type(change, R.id.et_password, "newpass2");
		type(change, R.id.et_re_password, "newpass2");
		click(change, R.id.bt_reset);
		// The two toasts are awaited before the check that the wrong old password left the account
		// unchanged: the new password still fails.
		waitFor(() -> toasts().size() == 2);
		assertEquals(0, UserApi.login("xiaoyang", "newpass2").getReturnCode());
		type(change, R.id.et_old_password, "secret1");
		click(change, R.id.bt_reset);
		toast("密码重置成功");
		// After the right old password is given, the new password signs in with return code 1.
		assertEquals(1, UserApi.login("xiaoyang", "newpass2").getReturnCode());
	}
}
