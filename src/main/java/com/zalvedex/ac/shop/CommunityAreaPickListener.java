/*
 * Applies a choice from the area popup to CommunityShopActivity: it closes the popup, stores the
 * area and community, shows their names on the two buttons, resets paging and reloads the shop
 * list.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

final class CommunityAreaPickListener implements AreaSelectListener {
	final CommunityShopActivity activity;
	private final AreaSelectPopup areaDialog;

	CommunityAreaPickListener(CommunityShopActivity shopActivity, AreaSelectPopup popup) {
		activity = shopActivity;
		areaDialog = popup;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area, HuihengduoComunity community) {
		areaDialog.dismiss();
		activity.area = area;
		activity.community = community;
		activity.locationButton.setText(area.getName());
		activity.communityButton.setText(community.getName());
		// Paging restarts at the first page, and the selection and paging fields are set before
		// reloadShops runs so the reload sees the new choice.
		activity.pageCount = 0;
		activity.nextPage = 1;
		activity.reloadShops();
	}
}
