package com.zalvedex.model.find.home.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.model.find.FindEnterActivity_;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindTypeItem;

/**
 * A channel of the grid: opens its feed, or the sign-up to the club first when the user has not
 * joined it yet (no head portrait stored). The channel is kept under "typeId" for the posts
 * written there.
 */
final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	final FindHomeIndexFragment fragment;

	ChannelItemClickListener(FindHomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (UserSession.user == null) {
			Navigator.openLogin(fragment.getActivity());
			return;
		}
		FindTypeItem type = fragment.typeItems.get(position);
		PrefsUtils prefsUtils = new PrefsUtils(fragment.getActivity());
		prefsUtils.putString("typeId", type.getId());
		Intent intent;
		if (prefsUtils.getHeadPortrait(UserSession.user.getUid()).length() > 0) {
			intent = new Intent(fragment.getActivity(), FindHomeActivity_.class);
			intent.putExtra("messageNum", fragment.messageNum);
		} else {
			intent = new Intent(fragment.getActivity(), FindEnterActivity_.class);
		}
		intent.putExtra("typeId", type.getId());
		intent.putExtra("typeName", type.getName());
		fragment.startActivity(intent);
	}
}
