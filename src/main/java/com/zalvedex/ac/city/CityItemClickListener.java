/*
 * Passes the tapped row's city from filteredCities to the popup's CitySelectListener, then
 * dismisses the popup. setCitySelectListener must have been called before a row can be tapped.
 */
package com.zalvedex.ac.city;

import android.view.View;
import android.widget.AdapterView;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityPopup popup;

	CityItemClickListener(CityPopup popup) {
		this.popup = popup;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long l) {
		popup.listener.onCitySelected(popup.filteredCities.get(position));
		popup.popupWindow.dismiss();
	}
}
