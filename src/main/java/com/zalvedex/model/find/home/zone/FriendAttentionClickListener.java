/*
 * Passes each click on its view to onAttentionClick of the FindForFriendItemView it was built
 * with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class FriendAttentionClickListener implements View.OnClickListener {
	final FindForFriendItemView itemView;

	FriendAttentionClickListener(FindForFriendItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.onAttentionClick();
	}
}
