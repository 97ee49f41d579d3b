/*
 * Covers each way to register: the register screen opened from the chooser, the checking screen
 * started with extras, and two forms pushed as fragments onto a LoginActivity host, one plain and
 * one binding a social account to a phone. The paths that send an SMS code first try the wrong
 * code "x", then the code read back from the server's sms_codes store. Success is checked wherever
 * that path leaves its result: the local UserDao user, the server's users store, or
 * UserSession.user.
 */
package com.zalvedex.model.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalvedex.ac.R;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.login.UserSwithcActivity;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Registering with an SMS code from the login-or-register chooser; the other register screens and the phone binding. */
public class RegisterTest extends AccountCase {

	@Test
	public void registersWithTheTextedCodeAndTheChooserHearsOfIt() {
		UserSwithcActivity chooser = Robolectric.buildActivity(UserSwithcActivity.class).setup().get();
		idle();
		click(chooser, R.id.user_register_bt);
		RegisterActivity register = next(chooser, RegisterActivity.class);
		type(register, R.id.et_phone, "13800000031");
		type(register, R.id.et_username, "xiaosun");
		type(register, R.id.et_password, "secret1");
		click(register, R.id.user_gain_code_bt);
		// The test waits for the code button to become disabled before typing, and reads the real
		// code only later, after the wrong one.
		waitFor(() -> !register.findViewById(R.id.user_gain_code_bt).isEnabled());
		type(register, R.id.user_register_code_et, "x");
		click(register, R.id.bt_ok);
		assertTrue(toasts().contains("请填写正确的验证码"));

		type(register, R.id.user_register_code_et, code("13800000031"));
		click(register, R.id.bt_ok);
		waitFor(register::isFinishing);
		// The register screen finishes with RESULT_OK; when the chooser receives that result, it
		// must finish as well.
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertEquals("xiaosun", new UserDao(app).getUser().getUser_name());
		assertEquals("13800000031", server.getStore().find("users", "user_name", "xiaosun").get("mobile").getAsString());
		shadowOf(chooser).receiveResult(register.getIntent(), Activity.RESULT_OK, null);
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void theRegisterScreensBackButtonClosesIt() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		idle();
		click(register, R.id.title_back);
		assertTrue(register.isFinishing());
	}

	@Test
	public void checkingScreenRefusesAWrongCodeAndRegistersWithTheRightOne() {
		// The phone, username and password reach the checking screen only through these extras;
		// the phone is shown back on screen.
		Intent intent = new Intent().putExtra("phone", "13800000032").putExtra("et_username_string", "xiaoqin")
				.putExtra("et_password_string", "secret1").putExtra("code", "none");
		// The underscore subclass is what gets built, and the test reads its verifyCode field
		// through the RegisterCheckingActivity type.
		RegisterCheckingActivity checking = Robolectric.buildActivity(RegisterCheckingActivity_.class, intent)
				.setup().get();
		assertEquals("13800000032", text(checking, R.id.register_checking_phone_tv));
		click(checking, R.id.register_checking_num_bt);
		// The screen holds the code once the server's answer has reached it.
		waitFor(() -> server.getStore().find("sms_codes", "mobile", "13800000032") != null
				&& code("13800000032").equals(checking.verifyCode));
		type(checking, R.id.register_checking_num_edit_et, "x");
		click(checking, R.id.register_checking_but_ok_bt);
		assertTrue(toasts().contains("您输入的验证码不正确！"));

		type(checking, R.id.register_checking_num_edit_et, code("13800000032"));
		click(checking, R.id.register_checking_but_ok_bt);
		waitFor(checking::isFinishing);
		assertEquals("xiaoqin", new UserDao(app).getUser().getUser_name());
	}

	@Test
	public void secondRegisterFormChecksThePasswordsAndRegisters() {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Navigator.pushFragment places the form on the LoginActivity, so every field and button
		// is looked up through that host.
		Navigator.pushFragment(host, RegisterFragment.newInstance());
		idle();
		type(host, R.id.et_phone, "13800000033");
		type(host, R.id.et_username, "xiaowu");
		type(host, R.id.et_password, "secret1");
		type(host, R.id.register_repeat_password_et, "secret2");
		click(host, R.id.bt_ok);
		assertTrue(toasts().contains("两次输入的密码不一致"));
		type(host, R.id.register_repeat_password_et, "secret1");
		click(host, R.id.bt_ok);
		// This form asks for no code here, so success shows only as the user appearing in the
		// server's users store.
		waitFor(() -> server.getStore().find("users", "user_name", "xiaowu") != null);
	}

	@Test
	public void socialAccountIsBoundToAPhoneAndSignedIn() {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The fragment is given a social open id and a display name; both must end up on the
		// account bound to the typed phone.
		Navigator.pushFragment(host, UserRegisterBindPhoneFragment.newInstance("1", "qq-openid-1", "小钱", ""));
		idle();
		type(host, R.id.register_checking_phone_edit_et, "13800000034");
		click(host, R.id.register_checking_but_ok_bt);
		// Confirming before any code has been requested is refused with its own toast.
		assertTrue(toasts().contains("请先获取验证码"));
		click(host, R.id.register_checking_num_bt);
		waitFor(() -> !host.findViewById(R.id.register_checking_num_bt).isEnabled());
		type(host, R.id.register_checking_code_edit_et, "x");
		click(host, R.id.register_checking_but_ok_bt);
		assertTrue(toasts().contains("请填写正确的验证码"));
		assertFalse(host.isFinishing());

		type(host, R.id.register_checking_code_edit_et, code("13800000034"));
		click(host, R.id.register_checking_but_ok_bt);
		waitFor(host::isFinishing);
		// The server's user with the bound phone carries the open id, and the signed-in session
		// user carries the given name.
		assertEquals("qq-openid-1", server.getStore().find("users", "mobile", "13800000034").get("open_id").getAsString());
		assertEquals("小钱", UserSession.user.getUser_name());
	}

	/** The code the server texted to the mobile. */
	private String code(String mobile) {
		// The store's find can return null, as the wait in the checking test allows for. If no
		// code was sent to the mobile, this chained call throws instead of returning.
		return server.getStore().find("sms_codes", "mobile", mobile).get("code").getAsString();
	}
}
