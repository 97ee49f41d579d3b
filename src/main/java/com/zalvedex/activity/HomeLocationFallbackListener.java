/*
 * Dialog button handler that stops location updates when a location manager exists. It then opens
 * the city picker at the content layout's x position in the window, so the user picks a city by
 * hand; only the x value from getLocationInWindow is used.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;

final class HomeLocationFallbackListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeLocationFallbackListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (activity.locationManager != null) {
            activity.locationManager.disableProvider(0);
            activity.locationManager.removeUpdates(activity);
        }
        int[] positions = new int[2];
        activity.contentLayout.getLocationInWindow(positions);
        activity.cityPicker.show(positions[0]);
    }
}
