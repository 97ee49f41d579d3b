package com.zalvedex.model.find;

import android.content.Intent;

import com.android.volley.Response;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindUserRegisterInfo;
import com.zalvedex.vo.FindUserRegisterUserInfo;

/**
 * Joined the club (return_code 1): the find id and head portrait are kept, and the channel that led
 * here (or the feed, when none did) opens in place of the sign-up.
 */
final class RegisterSuccessListener implements Response.Listener<FindUserRegisterInfo> {

	final FindEnterActivity activity;

	RegisterSuccessListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(FindUserRegisterInfo response) {
		activity.progressDialog.dismiss();
		FindUserRegisterUserInfo userInfo = response.getUserInfo();
		if (response.getReturn_code() != 1 || userInfo == null) {
			activity.showToast("注册失败，请稍后再试");
			return;
		}
		UserSession.user.setUserId(userInfo.getUserId());
		// Kept with the stored user, which the screens read back on resume.
		new UserDao(activity).insertUser(UserSession.user);
		new PrefsUtils(activity).setHeadPortrait(UserSession.user.getUid(), userInfo.getImgUrl());
		Intent intent = new Intent(activity, FindHomeActivity_.class);
		intent.putExtra("typeId", activity.typeId);
		intent.putExtra("typeName", activity.typeName);
		activity.startActivity(intent);
		activity.finish();
	}
}
