package com.zalvedex.model.user.register;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;

/**
 * The bind code's reply: code 0 keeps the sent code and starts the resend countdown; else its message is shown.
 */
final class SendCodeSuccessListener implements Response.Listener<BaseObjResponse<String>> {
	final UserRegisterBindPhoneFragment fragment;

	SendCodeSuccessListener(UserRegisterBindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(BaseObjResponse<String> response) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		if ("0".equals(response.code)) {
			fragment.sentCode = response.data;
			fragment.countDownTimer.start();
		} else {
			fragment.showToast(response.msg);
		}
	}
}
