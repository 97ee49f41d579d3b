/*
 * Dialog button handler that dismisses the activity's dialog and reloads the category view, titled
 * with the community already stored in UserSession. That session community must be set before this
 * runs.
 */
package com.zalvedex.activity;

import android.content.DialogInterface;

import com.zalvedex.utils.UserSession;

final class HomeConfirmCommunityListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeConfirmCommunityListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.dialog.dismiss();
        activity.categoryView.setTitle(UserSession.community.getName());
        activity.categoryView.load();
    }
}
