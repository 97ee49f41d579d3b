/*
 * One instance serves each tab of ConvertActivity. A click swaps which tab button is disabled,
 * resets paging and starts the first-page load for that tab.
 */
package com.zalvedex.ac.convert;

import android.view.View;

final class ConvertTabClickListener implements View.OnClickListener {
    final ConvertActivity activity;
    private int tabIndex = 0;

    public ConvertTabClickListener(ConvertActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        activity.tabButtons.get(activity.tabIndex).setEnabled(true);
        activity.tabButtons.get(tabIndex).setEnabled(false);

        // Paging restarts, so ConvertHandler expects page 1 (loadMode 0 plus 1).
        activity.pageIndex = 1;
        activity.loadMode = 0;

        // tabIndex changes before the load, so responses tagged with the old tab fail
        // ConvertHandler's tab check.
        activity.tabIndex = tabIndex;

        switch (tabIndex) {
            case 0: {
                activity.loadAll(activity.pageIndex);
                break;
            }
            case 1: {
                activity.loadUsed(activity.pageIndex);
                break;
            }
            case 2: {
                activity.loadUnused(activity.pageIndex);
                break;
            }
            default:
                break;
        }

    }
}
