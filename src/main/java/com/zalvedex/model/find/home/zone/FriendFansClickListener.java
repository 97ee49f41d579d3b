/*
 * Passes each click on its view to onFansClick of the FindForFriendItemView it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class FriendFansClickListener implements View.OnClickListener {
	final FindForFriendItemView itemView;

	FriendFansClickListener(FindForFriendItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.onFansClick();
	}
}
