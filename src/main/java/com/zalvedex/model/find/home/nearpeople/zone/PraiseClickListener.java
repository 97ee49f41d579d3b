/*
 * Passes each click on its view to onPraiseClick of the NearPeopleZoneItemView it was built with.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

final class PraiseClickListener implements View.OnClickListener {
	final NearPeopleZoneItemView itemView;

	PraiseClickListener(NearPeopleZoneItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.onPraiseClick();
	}
}
