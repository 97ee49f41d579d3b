/*
 * Last step of the location picker: closes the area popup and titles the home page with the chosen
 * community's name. It reaches ChannelPage through CitySelectedCallback and
 * CityPickerClickListener.
 */
package com.zalvedex.home;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

final class AreaCommunitySelectedCallback implements AreaSelectListener {
	AreaCommunitySelectedCallback(CitySelectedCallback parent, AreaSelectPopup dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onAreaSelected(HuihengduoArea area,
			HuihengduoComunity community) {
		dialog.dismiss();
		parent.parent.home.setTitle(community.getName());

	}

	final CitySelectedCallback parent;
	private final AreaSelectPopup dialog;

}
