/*
 * Handles the paging list's refresh and load-more gestures for ConvertActivity. It sets pageIndex
 * and loadMode and calls the loader for the current tab; ConvertHandler later accepts only the
 * page these values predict.
 */
package com.zalvedex.ac.convert;

import com.zalvedex.ui.XListViewListener;

final class PagingCallback implements XListViewListener {
    final ConvertActivity activity;

    PagingCallback(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 with loadMode 0 makes ConvertHandler accept page 1 and then call
        // stopRefresh.
        activity.pageIndex = 1;
        activity.loadMode = 0;

        // Tab 0 loads all orders, tab 1 used orders and tab 2 unused orders; any other index loads
        // nothing.
        switch (activity.tabIndex) {
            case 0:
                activity.loadAll(activity.pageIndex);
                break;
            case 1:
                activity.loadUsed(activity.pageIndex);
                break;
            case 2:
                activity.loadUnused(activity.pageIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last accepted one (loadMode counts the accepted pages).
        // After page 1, this requests page 2.
        activity.pageIndex = activity.loadMode + 1;

        switch (activity.tabIndex) {
            case 0:
                activity.loadAll(activity.pageIndex);
                break;
            case 1:
                activity.loadUsed(activity.pageIndex);
                break;
            case 2:
                activity.loadUnused(activity.pageIndex);
                break;
            default:
                break;
        }
    }

}
