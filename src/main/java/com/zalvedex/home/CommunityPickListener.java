/*
 * Takes the area and community picked in the popup, closes the popup, stores both in UserSession
 * and shows their names and ids on the search panel.
 */
package com.zalvedex.home;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

final class CommunityPickListener implements AreaSelectListener {
	final SearchPanel owner;
	private final AreaSelectPopup locationPicker;
	
	CommunityPickListener(SearchPanel searchPanel, AreaSelectPopup locationPicker) {
		this.owner = searchPanel;
		this.locationPicker = locationPicker;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area, HuihengduoComunity community) {
		// hide popup window
		locationPicker.dismiss();
		
		// UserSession is shared state: ScoreShopPage.loadGoods and SearchPanel.updateSelection
		// read these values later.
		UserSession.community = community;
		UserSession.area = area;
		
		owner.locationButton.setText(area.getName());
		// These ids replace the panel's -1 defaults and are what SearchClickListener sends with
		// the keyword.
		owner.areaId = area.getId();
		
		owner.communityButton.setText(community.getName());
		owner.communityId = community.getId();
	}
}
