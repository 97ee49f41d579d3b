/*
 * Closes the big icon by dismissing the item view's popup field directly, not through a method of
 * the view.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

final class BigIconCloseListener implements View.OnClickListener {
	final NearPeopleZoneItemView itemView;

	BigIconCloseListener(NearPeopleZoneItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.popup.dismiss();
	}
}
