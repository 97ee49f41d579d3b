package com.zalvedex.model.find.home.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindLinkUser;

/**
 * An avatar in an entry's praise list: opens that user's home, the own one for the signed-in user.
 */
final class PraiseUserItemClickListener implements AdapterView.OnItemClickListener {

	final FindHomeItemView view;

	PraiseUserItemClickListener(FindHomeItemView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (UserSession.user == null) {
			return;
		}
		FindLinkUser user = view.findList.getLinkUser().get(position);
		if (user.getUserId().equals(UserSession.user.getUserId())) {
			view.presenter.openOwnHome(user.getUserId());
		} else {
			view.presenter.openUserHome(user.getUserId());
		}
	}
}
