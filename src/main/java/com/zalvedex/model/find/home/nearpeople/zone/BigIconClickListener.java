/*
 * Passes a tap on the icon to the item view's showBigIcon, which does all the work.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

final class BigIconClickListener implements View.OnClickListener {
	final NearPeopleZoneItemView itemView;

	BigIconClickListener(NearPeopleZoneItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.showBigIcon();
	}
}
