/*
 * Applies an area and community picked in the popup: it closes the popup, stores both in
 * UserSession, updates the activity's filter ids, restarts paging at page 1 and loads. The ids
 * change before loadGoods so that GoodsListHandler, which compares them with each reply, drops
 * results still arriving for the previous area.
 */
package com.zalvedex.ac.gooddetail;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

final class GoodsListAreaSelectListener implements AreaSelectListener {
	final GoodsListActivity activity;
	private final AreaSelectPopup dialog;

	GoodsListAreaSelectListener(GoodsListActivity activity, AreaSelectPopup dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area,
			HuihengduoComunity community) {
		this.dialog.dismiss();
		UserSession.community = community;
		UserSession.area = area;
		this.activity.showSelectedRegion();
		this.activity.communityId = community.getId();
		this.activity.areaId = area.getId();
		this.activity.pageOffset = 0;
		this.activity.pageNumber = 1;
		this.activity.loadGoods();
	}
}
