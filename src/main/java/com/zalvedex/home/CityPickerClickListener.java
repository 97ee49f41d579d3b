/*
 * Opens the city popup under topHeader at the header's window x offset. The chosen city goes to
 * CitySelectedCallback, which carries on to area selection.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.ac.city.CityPopup;

final class CityPickerClickListener implements View.OnClickListener {
	CityPickerClickListener(ChannelPage home) {
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		CityPopup popup = new CityPopup(home.context, home.topHeader);
		popup.setCitySelectListener(new CitySelectedCallback(this));
		int location[] = new int[2];
		home.topHeader.getLocationInWindow(location);
		int x = location[0];
		home.getStatusBarHeight();
		popup.show(x);
	}

	final ChannelPage home;

}
