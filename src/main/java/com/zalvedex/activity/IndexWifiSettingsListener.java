/*
 * Positive button of the network prompt: it opens the system Wi-Fi settings screen through its
 * action string. The index activity is not finished here, so it stays open underneath.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class IndexWifiSettingsListener implements DialogInterface.OnClickListener {
    final IndexHandler handler;

    IndexWifiSettingsListener(final IndexHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        handler.activity.startActivity(intent);
    }
}
