/*
 * Positive button of the update prompt built by HomeHandler; it starts the download through the
 * handler's activity.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;

final class HomeUpdateConfirmListener implements DialogInterface.OnClickListener {
    final HomeHandler handler;

    HomeUpdateConfirmListener(final HomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        handler.activity.startDownload();
    }
}
