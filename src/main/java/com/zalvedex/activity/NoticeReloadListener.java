/*
 * Pull-to-refresh and load-more callbacks for the notice list. Refresh resets paging and requests
 * page 1. Load-more requests the page after firstPage, and the handler applies it only if it
 * follows currentPage.
 */
package com.zalvedex.activity;

import com.zalvedex.ui.XListViewListener;

final class NoticeReloadListener implements XListViewListener {
    final NoticeActivity activity;

    NoticeReloadListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.currentPage = 0;
        activity.firstPage = 1;
        activity.loadPage(activity.firstPage);
    }

    @Override
    public final void onLoadMore() {
        activity.firstPage++;
        activity.loadPage(activity.firstPage);
    }
}
