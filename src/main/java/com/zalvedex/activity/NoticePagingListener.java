package com.zalvedex.activity;

import com.zalvedex.ui.XListViewListener;

final class NoticePagingListener implements XListViewListener {
    final NoticeActivity activity;

    NoticePagingListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // currentPage 0 makes the handler accept page 1 as the next reply.
        activity.firstPage = 1;
        activity.currentPage = 0;
        activity.loadPage(this.activity.firstPage);
    }

    @Override
    public final void onLoadMore() {
        // Requests the page after the last accepted one; the handler accepts it only if it
        // follows currentPage.
        this.activity.firstPage = this.activity.currentPage + 1;
        this.activity.loadPage(this.activity.firstPage);
    }
}
