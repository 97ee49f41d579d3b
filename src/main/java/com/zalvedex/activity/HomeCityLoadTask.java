/*
 * Asks the version API for an update check, passing the city id as a string. It stores the answer
 * in the activity's updateModel and then posts message 4100, whose handler reads that field, so
 * the write must come before the send.
 */
package com.zalvedex.activity;

import com.zalvedex.api.VersionApi;

final class HomeCityLoadTask implements Runnable {
    private final int cityId;
    final HomeActivity activity;

    HomeCityLoadTask(final HomeActivity activity, final int cityId) {
        this.activity = activity;
        this.cityId = cityId;
    }

    @Override
    public final void run() {
        activity.updateModel = VersionApi.checkUpdate(String.valueOf(cityId));
        activity.handler.sendEmptyMessage(4100);
    }
}
