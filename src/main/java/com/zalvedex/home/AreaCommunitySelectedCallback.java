package com.zalvedex.home;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

/**
 * Last step of the city, area and community chain. It closes the popup and shows the community
 * name as the title.
 */
final class AreaCommunitySelectedCallback implements AreaSelectListener {
	AreaCommunitySelectedCallback(CitySelectedCallback p, AreaSelectPopup d) {
		this.parent = p;
		this.dialog = d;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area,
			HuihengduoComunity community) {
		dialog.dismiss();
		// community must not be null. The area argument is not used.
		parent.parent.home.setTitle(community.getName());

	}

	final CitySelectedCallback parent;
	private final AreaSelectPopup dialog;

}
