package com.zalvedex.model.home;

import com.zalvedex.api.UserApi;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UserDetail;

/**
 * 加载登录用户的信息（积分、余额、订单数、所在圈的服务电话），显示在个人页。
 */
final class UserDetailLoadListener extends ApiRequest.RequestListener {

	final NewPersonViewController fragment;
	/** Read on the main thread, so a logout during the request does not matter. */
	private final String uid;
	private UserDetail detail;

	UserDetailLoadListener(NewPersonViewController fragment) {
		this.fragment = fragment;
		this.uid = UserSession.user == null ? null : UserSession.user.getUid();
	}

	@Override
	public void onRequest() {
		if (uid != null) {
			detail = UserApi.getUserDetail(uid);
		}
	}

	@Override
	public void onPostRequest() {
		fragment.refreshView.stopHeaderRefresh();
		// No detail came back, or the fragment left its activity meanwhile: the header stays.
		if (detail != null && fragment.getActivity() != null) {
			fragment.userDetail = detail;
			fragment.userDetailUid = uid;
			fragment.showUserInfo();
		}
	}
}
