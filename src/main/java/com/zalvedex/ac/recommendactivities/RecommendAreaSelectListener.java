/*
 * Applies the area and community chosen in the popup. It stores both ids, shows their names on the
 * location and community buttons, reloads ads with the new ids, and closes the popup. Both
 * arguments are dereferenced, so neither may be null.
 */
package com.zalvedex.ac.recommendactivities;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectPopup;

final class RecommendAreaSelectListener implements com.zalvedex.widget.AreaSelectListener {
	
	final RecommendActivity activity;
	
	private final AreaSelectPopup dialog;
	
	RecommendAreaSelectListener(RecommendActivity activity, AreaSelectPopup dialog){
		
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area, HuihengduoComunity comunity) {
		activity.areaId = area.getId();//地区ID
		activity.communityId = comunity.getId();//社区ID
		activity.locationButton.setText(area.getName());
		activity.communityButton.setText(comunity.getName());
		activity.loadAds();
		dialog.dismiss();
	}
}
