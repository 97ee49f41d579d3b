/*
 * Second step of the location picker: saves the chosen city in UserSession, then opens an area
 * popup at communityTitle, placed by topHeader's window x offset. Its callback dismisses the popup
 * once a community is picked.
 */
package com.zalvedex.home;

import com.zalvedex.ac.city.CitySelectListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.widget.AreaSelectPopup;

final class CitySelectedCallback implements CitySelectListener {
	CitySelectedCallback(CityPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onCitySelected(HuihengduoCity city) {
		UserSession.city = city;
		AreaSelectPopup dialog = new AreaSelectPopup(parent.home.context);
		dialog.setSelectListener(new AreaCommunitySelectedCallback(this, dialog));
		int location[] = new int[2];
		parent.home.topHeader.getLocationInWindow(location);
		int x = location[0];
		parent.home.getStatusBarHeight();
		dialog.showAtLocation(parent.home.communityTitle, x);
	}

	final CityPickerClickListener parent;

}
