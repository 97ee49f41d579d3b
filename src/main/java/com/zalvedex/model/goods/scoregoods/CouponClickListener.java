/*
 * Picks the screen by sign-in state: with no user in UserSession the login screen opens, otherwise
 * the points screen. Both are opened through Navigator from the fragment's activity.
 */
package com.zalvedex.model.goods.scoregoods;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

/**
 * "惠币查询": the user's points; the sign-in first for a guest.
 */
final class CouponClickListener implements View.OnClickListener {

	final ScoreShopDetailFragment fragment;

	CouponClickListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (UserSession.user == null) {
			Navigator.openLogin(fragment.getActivity());
		} else {
			Navigator.openUserPoints(fragment.getActivity());
		}
	}

}
