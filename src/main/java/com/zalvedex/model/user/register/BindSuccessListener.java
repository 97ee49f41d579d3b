/*
 * Volley listener for the phone bind reply: the progress dialog closes first, and a User carrying
 * the reply's message is built either way.
 */
package com.zalvedex.model.user.register;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.model.user.bean.LoginResult;
import com.zalvedex.vo.form.User;

/**
 * The bind reply: code 0 signs in the user it answers; else its message is shown.
 */
final class BindSuccessListener implements Response.Listener<BaseObjResponse<LoginResult>> {
	final UserRegisterBindPhoneFragment fragment;

	BindSuccessListener(UserRegisterBindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(BaseObjResponse<LoginResult> response) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		User user = new User();
		user.setInfo(response.msg);
		// Any other code, null included, goes to onBindResult without a return code set.
		if (!"0".equals(response.code)) {
			fragment.onBindResult(user);
			return;
		}
		LoginResult result = response.data;
		user.setReturnCode(1);
		user.setUid(result.getUid());
		// No fallback name or avatar and no password are set here, unlike LoginSuccessCallback, so
		// blank fields in the reply stay blank.
		user.setUser_name(result.getUser_name());
		user.setUser_avatar(result.getUser_avatar());
		user.setMobile(result.getMobile());
		fragment.onLoginSuccess(user);
	}
}
