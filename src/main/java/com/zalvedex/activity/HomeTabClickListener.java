/*
 * Forwards clicks on two home shortcut views to the matching tabs by calling performClick on them,
 * so each tab's own click listener runs. Clicks from any other view id do nothing.
 */
package com.zalvedex.activity;

import android.view.View;

final class HomeTabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
        case R.id.channel_classify:
            activity.searchTab.performClick();
            break;
        case R.id.channel_integral_exchange:
            activity.scoreTab.performClick();
            break;
        }
    }
}
