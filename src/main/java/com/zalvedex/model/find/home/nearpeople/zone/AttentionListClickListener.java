/*
 * Passes a tap on to the item view's onAttentionClick; the listener keeps no state beyond that
 * view.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

final class AttentionListClickListener implements View.OnClickListener {
	final NearPeopleZoneItemView itemView;

	AttentionListClickListener(NearPeopleZoneItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.onAttentionClick();
	}
}
