package com.zalvedex.model.find.home.index;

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
 * The user's standing in the club: a member (return_code 1) has the find id and head portrait
 * kept and enters the channel; anyone else is sent to the sign-up.
 */
final class ChannelEnterListener implements Response.Listener<FindUserRegisterInfo> {

	final FindHomeIndexFragment fragment;

	ChannelEnterListener(FindHomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindUserRegisterInfo response) {
		fragment.progressDialog.dismiss();
		if (response.getReturn_code() != 1 || response.getUserInfo() == null) {
			fragment.startActivity(new Intent(fragment.getActivity(), FindEnterActivity_.class));
			return;
		}
		FindUserRegisterUserInfo userInfo = response.getUserInfo();
		UserSession.user.setUserId(userInfo.getUserId());
		// Kept with the stored user, which the screens read back on resume.
		new UserDao(fragment.getActivity()).insertUser(UserSession.user);
		new PrefsUtils(fragment.getActivity()).setHeadPortrait(UserSession.user.getUid(), userInfo.getImgUrl());
		Intent intent = new Intent(fragment.getActivity(), FindHomeActivity_.class);
		intent.putExtra("messageNum", fragment.messageNum);
		fragment.startActivity(intent);
	}
}
