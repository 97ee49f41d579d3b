package com.zalvedex.ac.order;

import com.zalvedex.ui.XListViewListener;

final class CompletedPagingListener implements XListViewListener {
    final CompletedActivity activity;

    CompletedPagingListener(final CompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // currentPage 0 makes the handler accept page 1 as the next page.
        this.activity.requestPage = 1;
        this.activity.currentPage = 0;
        this.activity.loadPage(this.activity.requestPage);
    }

    @Override
    public final void onLoadMore() {
        // Requests the page after the last accepted one. The handler drops it unless it follows
        // currentPage.
        this.activity.requestPage = this.activity.currentPage + 1;
        this.activity.loadPage(this.activity.requestPage);
    }
}
