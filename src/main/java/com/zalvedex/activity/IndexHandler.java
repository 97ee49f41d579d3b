/*
 * Acts on the outcome of the index screen's data loading. Message 1 opens the home screen and
 * finishes the index activity. Message 2 shows a prompt whose positive button opens the Wi-Fi
 * settings and whose negative button closes the index screen.
 */
package com.zalvedex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class IndexHandler extends Handler {
    final IndexActivity activity;

    IndexHandler(final IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:
            Intent home = new Intent(activity, HomeActivity.class);
            activity.startActivity(home);
            // Finishing right after starting HomeActivity removes the index screen, so Back does
            // not return to it.
            activity.finish();
            break;
        case 2:
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("您的网络没有设置好，是否现在去设置？");
            builder.setNegativeButton(R.string.action_cance_cance, new IndexCancelListener(this));
            builder.setPositiveButton(R.string.action_confrim_confrim, new IndexWifiSettingsListener(this));
            builder.create().show();
            break;
        }
    }
}
