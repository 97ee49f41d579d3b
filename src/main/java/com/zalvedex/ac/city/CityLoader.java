/*
 * Background task started by CityPopup. It stores DataRepository's cities in popup.cities and then
 * sends message 0 to the popup's handler, also after a JSONException, so CityHandler runs either
 * way.
 */
package com.zalvedex.ac.city;

import com.zalvedex.cache.DataRepository;

import org.json.JSONException;

final class CityLoader implements Runnable {
	final CityPopup popup;

	CityLoader(CityPopup popup) {
		this.popup = popup;
	}

	public final void run() {
		try {
			DataRepository.getInstance();
			popup.cities = DataRepository.getCities();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		popup.handler.sendEmptyMessage(0);
	}
}
