package com.zalvedex.model.find.home.index;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Keeps the device's position for the club's nearby requests: once injected, the newest last known
 * position of the enabled providers goes into the default preferences as locationLatitude and
 * locationLongitude (read back through PreferenceStore).
 */
@EBean
public class LocationService {

	@RootContext
	Context context;

	@AfterInject
	void storeLastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
		} catch (SecurityException e) {
			// Without the location permission the stored position stays as it was.
			return;
		}
		if (newest != null) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("locationLatitude", String.valueOf(newest.getLatitude()))
					.putString("locationLongitude", String.valueOf(newest.getLongitude())).commit();
		}
	}
}
