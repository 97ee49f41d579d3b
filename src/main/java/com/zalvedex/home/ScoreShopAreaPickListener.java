/*
 * Applies an area and community picked in the popup to ScoreShopPage, shows their names and
 * reloads goods from page 1, then closes the popup.
 */
package com.zalvedex.home;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

final class ScoreShopAreaPickListener implements AreaSelectListener {
	final ScoreShopPage owner;
	private final AreaSelectPopup locationPicker;
	
	ScoreShopAreaPickListener(ScoreShopPage scoreShopPage,
			AreaSelectPopup locationPicker) {
		this.owner = scoreShopPage;
		this.locationPicker = locationPicker;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area, HuihengduoComunity community) {
		// These must be set before loadGoods, because LoadGoodsTask and GoodsHandler read
		// owner.area and owner.community; UserSession is left unchanged here.
		owner.area = area;
		owner.community = community;
		owner.locationButton.setText(area.getName());
		owner.communityButton.setText(community.getName());
		owner.requestPage = 1;
		owner.loadedPages = 0;
		owner.loadGoods();
			
		// hide popup window
		locationPicker.dismiss();
	}
}
