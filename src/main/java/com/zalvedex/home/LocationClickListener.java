/*
 * On each click, builds a new area popup below the classify button; the chosen area and community
 * pass through CommunityPickListener into UserSession and the search panel.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.widget.AreaSelectPopup;

final class LocationClickListener implements
		View.OnClickListener {
	final SearchPanel owner;
	
	LocationClickListener(SearchPanel searchPanel) {
		owner = searchPanel;
	}

	@Override
	public final void onClick(View v) {
		// inflate this popup
		final AreaSelectPopup locationPicker = new AreaSelectPopup(owner.context);
		locationPicker.setSelectListener(new CommunityPickListener(owner, locationPicker));
		
		locationPicker.showAsDropDown(owner.classifyButton);
	}
}
