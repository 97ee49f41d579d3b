/*
 * Loads the signed-in user's detail off the main thread in onRequest, then in onPostRequest stops
 * the refresh header and shows the detail on PersonViewController.
 */
package com.zalvedex.model.home;

import com.zalvedex.api.UserApi;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UserDetail;

/**
 * 加载登录用户的信息，显示在个人页（PersonViewController）。
 */
final class UserDetailCallback extends ApiRequest.RequestListener {

	final PersonViewController fragment;
	private final String uid;
	private UserDetail detail;

	UserDetailCallback(PersonViewController fragment) {
		this.fragment = fragment;
		// The uid is taken at construction, so the request is for whoever was logged in when it
		// was made.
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
		// The header stops even when nothing came back or the fragment has left its activity.
		fragment.refreshView.stopHeaderRefresh();
		if (detail != null && fragment.getActivity() != null) {
			fragment.userDetail = detail;
			fragment.showUserInfo();
		}
	}
}
