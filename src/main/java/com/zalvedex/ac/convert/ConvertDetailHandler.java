/*
 * Handler bound to ConvertDetailActivity; handleMessage has only a default branch, so every
 * message it receives is ignored.
 */
package com.zalvedex.ac.convert;

import android.os.Handler;
import android.os.Message;

final class ConvertDetailHandler extends Handler {
    final ConvertDetailActivity activity;

    ConvertDetailHandler(ConvertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
        }
    }
}
