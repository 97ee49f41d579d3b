/*
 * Filters the city list as the user types. After each change it rebuilds filteredCities from
 * popup.cities and sets a new CityAdapter; the other two TextWatcher callbacks do nothing.
 */
package com.zalvedex.ac.city;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvedex.vo.HuihengduoCity;

import java.util.Iterator;

final class CitySearchWatcher implements TextWatcher {
	final CityPopup popup;

	CitySearchWatcher(CityPopup popup) {
		this.popup = popup;
	}

	public final void afterTextChanged(Editable editable) {
		popup.filteredCities.clear();
		// A city matches when getUname starts with the lower-cased text or getName contains it.
		// While cities is still null, filteredCities is only cleared.
		String query = editable.toString().toLowerCase();
		if (popup.cities != null) {
			Iterator iterator = popup.cities.iterator();
			do {
				if (!iterator.hasNext())
					break;
				HuihengduoCity huihengduoCity = (HuihengduoCity) iterator.next();
				if (huihengduoCity.getUname().startsWith(query) || huihengduoCity.getName().contains(query))
					popup.filteredCities.add(huihengduoCity);
			} while (true);
			popup.cityList.setAdapter(new CityAdapter(popup));
			return;
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
