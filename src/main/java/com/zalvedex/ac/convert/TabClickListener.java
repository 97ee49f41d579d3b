/*
 * One instance serves each tab of ConsumerOrderActivity. A click re-enables the previous tab
 * button, disables the clicked one and starts the matching order load.
 */
package com.zalvedex.ac.convert;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final ConsumerOrderActivity activity;
    private int tabIndex = 0;

    public TabClickListener(ConsumerOrderActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        // This runs before tabIndex is updated, because the activity's current index names the
        // button to re-enable.
        activity.tabButtons.get(activity.tabIndex).setEnabled(true);
        activity.tabButtons.get(tabIndex).setEnabled(false);

        switch (tabIndex) {
            case 0: {
                activity.loadAllOrders();
                break;
            }
            case 1: {
                activity.loadUsedOrders();
                break;
            }
            case 2: {
                activity.loadNotUsedOrders();
                break;
            }
            default:
                break;
        }
        // The index is recorded only after the load has started; unlike ConvertActivity's tabs, no
        // paging state is reset.
        activity.tabIndex = tabIndex;
    }
}
