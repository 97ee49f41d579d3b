/*
 * Passes each click on its view to onPraiseClick of the FindForFriendItemView it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class FriendGoodClickListener implements View.OnClickListener {
	final FindForFriendItemView itemView;

	FriendGoodClickListener(FindForFriendItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.onPraiseClick();
	}
}
