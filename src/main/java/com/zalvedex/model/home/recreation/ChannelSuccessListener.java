package com.zalvedex.model.home.recreation;

import android.content.Intent;

import com.android.volley.Response;
import com.zalvedex.model.find.FindEnterActivity_;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindUserRegisterInfo;
import com.zalvedex.vo.FindUserRegisterUserInfo;

/**
 * Enters the channel once the user's standing is known: a member (return_code 1) has the channel
 * user id and head portrait kept and the channel opens; anyone else is sent to the sign-up.
 */
final class ChannelSuccessListener implements Response.Listener<FindUserRegisterInfo> {
	private final HomeSiginInFragment fragment;

	ChannelSuccessListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(FindUserRegisterInfo response) {
		fragment.progressDialog.cancel();
		FindUserRegisterUserInfo userInfo = response.getUserInfo();
		if (response.getReturn_code() != 1 || userInfo == null) {
			fragment.startActivity(new Intent(fragment.getActivity(), FindEnterActivity_.class));
			return;
		}
		UserSession.user.setUserId(userInfo.getUserId());
		// Kept with the stored user, which the screens read back on resume.
		new UserDao(fragment.getActivity()).insertUser(UserSession.user);
		new PrefsUtils(fragment.getActivity()).setHeadPortrait(UserSession.user.getUid(), userInfo.getImgUrl());
		fragment.startActivity(new Intent(fragment.getActivity(), FindHomeActivity_.class));
	}
}
