/*
 * Closes the activity popup before navigating, then hands the ad URL from the controller's index
 * to Navigator.openInsideLink with an empty third argument.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.zalvedex.utils.Navigator;

/**
 * 首页弹出的活动广告的按钮：关掉弹窗，在应用内打开广告的链接。
 */
final class ActivityButtonClickListener implements View.OnClickListener {

	final ChanelViewController fragment;

	ActivityButtonClickListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.activityPopup.dismiss();
		Navigator.openInsideLink(fragment.getActivity(), fragment.index.getItem().getAd().getAd_url(), "");
	}
}
