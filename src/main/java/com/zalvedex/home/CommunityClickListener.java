/*
 * On each click, builds a new area popup below the panel's classify button and gives it a
 * CommunityPickListener, which holds the popup so it can dismiss it after a pick.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.widget.AreaSelectPopup;

final class CommunityClickListener implements
		View.OnClickListener {
	final SearchPanel owner;
	
	CommunityClickListener(SearchPanel searchPanel) {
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
