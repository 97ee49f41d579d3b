/*
 * Negative button of the update prompt: it dismisses the activity's dialog field, reached through
 * the handler, rather than the dialog passed to onClick.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;

final class HomeUpdateCancelListener implements DialogInterface.OnClickListener {
    final HomeHandler handler;

    HomeUpdateCancelListener(final HomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        handler.activity.dialog.dismiss();
    }
}
