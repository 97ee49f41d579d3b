/*
 * Broadcast receiver that ignores the intent's contents and, on every broadcast it gets, has the
 * HomeActivity passed at construction recheck the download status.
 */
package com.zalvedex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadCompleteReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    DownloadCompleteReceiver(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        activity.checkDownloadStatus();
    }
}
