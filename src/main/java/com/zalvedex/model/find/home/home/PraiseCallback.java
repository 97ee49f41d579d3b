package com.zalvedex.model.find.home.home;

import android.view.View;

import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindLinkUser;
import com.zalvedex.vo.FindList;

import java.util.Iterator;

/**
 * Outcome of a praise tap (1 done, 0 failed): ends the wait and, when done, turns the entry's
 * praise over, with the count and the own avatar in the praise list.
 */
final class PraiseCallback implements FindHomeItemView.OnDeleteListener {

	final FindHomeItemView view;

	PraiseCallback(FindHomeItemView view) {
		this.view = view;
	}

	@Override
	public final void onDelete(int result) {
		view.praiseProgress.setVisibility(View.GONE);
		view.praiseButton.setEnabled(true);
		if (result != 1) {
			return;
		}
		FindList item = view.findList;
		String userId = UserSession.user.getUserId();
		if (item.getIsLink().equals("0")) {
			item.setIsLink("1");
			item.setLinkNum(String.valueOf(view.praiseTotal + 1));
			FindLinkUser self = new FindLinkUser();
			self.setUserId(userId);
			self.setLinkImg(new PrefsUtils(view.getContext()).getHeadPortrait(UserSession.user.getUid()));
			item.getLinkUser().add(0, self);
		} else {
			item.setIsLink("0");
			item.setLinkNum(String.valueOf(Math.max(0, view.praiseTotal - 1)));
			for (Iterator<FindLinkUser> users = item.getLinkUser().iterator(); users.hasNext();) {
				String linkUserId = users.next().getUserId();
				if (userId != null && userId.equals(linkUserId)) {
					users.remove();
				}
			}
		}
		view.bind(item, view.position);
	}
}
