/*
 * Passes each click on its view to onFansClick of the NearPeopleZoneItemView it was built with.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

final class FansClickListener implements View.OnClickListener {
	final NearPeopleZoneItemView itemView;

	FansClickListener(NearPeopleZoneItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.onFansClick();
	}
}
