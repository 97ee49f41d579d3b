package com.zalvedex.model.home.recreation;

import com.android.volley.Response;
import com.zalvedex.vo.NewUserSiginInCheckIn;

/**
 * After a check-in: shows the points earned and reloads the sign-in state, or shows why the
 * server refused (return_code other than 1, e.g. already checked in today).
 */
final class SignInSuccessListener implements Response.Listener<NewUserSiginInCheckIn> {
	private final HomeSiginInFragment fragment;

	SignInSuccessListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(NewUserSiginInCheckIn response) {
		if (response.getReturn_code() == 1) {
			fragment.showToast("签到成功，获得" + response.getItem().getTotayPoint() + "积分");
			fragment.refreshSignInStatus();
		} else {
			fragment.showToast(response.getInfo());
		}
	}
}
