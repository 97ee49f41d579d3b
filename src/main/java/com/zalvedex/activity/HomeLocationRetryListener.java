/*
 * Dialog button handler that first marks the location as found, then stops location updates when a
 * manager exists. It opens the city picker at the content layout's window x position, so a city is
 * chosen by hand instead.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;

final class HomeLocationRetryListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeLocationRetryListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.locationFound = true;
        if (activity.locationManager != null) {
            activity.locationManager.disableProvider(0);
            activity.locationManager.removeUpdates(activity);
        }
        int[] positions = new int[2];
        activity.contentLayout.getLocationInWindow(positions);
        activity.cityPicker.show(positions[0]);
    }
}
