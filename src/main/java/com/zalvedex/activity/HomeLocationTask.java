/*
 * Looks up the area for a location's latitude and longitude through the region API and stores it
 * in the activity's areaForm. It then posts message 2, whose handler reads that field and ignores
 * a null result.
 */
package com.zalvedex.activity;

import android.location.Location;

import com.zalvedex.api.RegionApi;

final class HomeLocationTask implements Runnable {
    final HomeActivity activity;
    private final Location location;

    HomeLocationTask(final HomeActivity activity, final Location location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void run() {
        activity.areaForm = RegionApi.getAreaByLocation(location.getLatitude(), location.getLongitude());
        activity.handler.sendEmptyMessage(2);
    }
}
