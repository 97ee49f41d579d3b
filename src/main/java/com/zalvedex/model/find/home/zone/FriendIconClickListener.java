/*
 * Passes each click on its view to showBigAvatar of the FindForFriendItemView it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class FriendIconClickListener implements View.OnClickListener {
	final FindForFriendItemView itemView;

	FriendIconClickListener(FindForFriendItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.showBigAvatar();
	}
}
