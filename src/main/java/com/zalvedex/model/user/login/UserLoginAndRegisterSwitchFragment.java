/*
 * Offers a login button and a register button. Each one starts its activity for a result with the
 * same request code, REQUEST_LOGIN (10000). When RESULT_OK comes back, onLoginResult sets
 * bisFirstLoginIn to false in the first_login_pref preferences and finishes the host activity.
 */
package com.zalvedex.model.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.user.register.RegisterActivity;
import com.zalvedex.utils.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.userloginandregister_switch_layout)
public class UserLoginAndRegisterSwitchFragment extends BaseNoLoginFragment
{

	@ViewById
	Button loginButton;

	@ViewById
	Button registerButton;

	private static final String FIRST_LOGIN_PREF = "first_login_pref";
	
	/**
	 * Public, static and not final, but onLoginResult's annotation uses the literal 10000, so
	 * changing only this field would stop results from reaching onLoginResult.
	 */
	public static int REQUEST_LOGIN = 10000;

	@Click
	void onLoginClick() {
		startActivityForResult(
				new Intent(getActivity(), LoginActivity.class),
				REQUEST_LOGIN);

	}

	private void clearFirstLoginFlag() {

		SharedPreferences sp = getActivity().getSharedPreferences(
				FIRST_LOGIN_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("bisFirstLoginIn", false);
		// commit writes to storage before it returns.
		editor.commit();
	}

	@OnActivityResult(10000)
	void onLoginResult(int resultCode, Intent data) {
		Logger.debug("%s===============",
				"onLoginResult===========================================");

		// Any result other than RESULT_OK, including cancel, leaves the flag and the host activity
		// as they are.
		if (resultCode == Activity.RESULT_OK) {// 成功
			clearFirstLoginFlag();
			getActivity().finish();
		}
	}

	@Click
	void onRegisterClick() {
		// Registration uses the login request code too, so a RESULT_OK from RegisterActivity also
		// clears the flag and closes the host.
		startActivityForResult(
				new Intent(getActivity(), RegisterActivity.class),
				REQUEST_LOGIN);
	}

	public static UserLoginAndRegisterSwitchFragment newInstance() {
		// Returns the subclass so its buttons get their click listeners.
		UserLoginAndRegisterSwitchFragment fragment = new UserLoginAndRegisterSwitchFragment_();
		return fragment;
	}

}
