/*
 * Negative button of the prompt shown by IndexHandler: it finishes the index activity instead of
 * going on to the home screen.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;

final class IndexCancelListener implements DialogInterface.OnClickListener {
    final IndexHandler handler;

    IndexCancelListener(final IndexHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        handler.activity.finish();
    }
}
