/*
 * Receives order pages for CompletedActivity from FetchOrdersRunnable and adds them to that
 * screen's list. The page number in arg1 must equal currentPage plus one, which keeps pages in
 * order and drops stale replies. An accepted page advances both currentPage and requestPage. The
 * first accepted page creates the order list and adapter, and later pages are appended and the
 * list refreshed.
 */
package com.zalvedex.ac.order;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;

import java.util.ArrayList;

final class CompletedHandler extends Handler {
    final CompletedActivity activity;

    CompletedHandler(final CompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // A message without an order list only ends its refresh or load-more.
        if (msg.obj != null) {
            final ArrayList orderList = (ArrayList) msg.obj;
            // Only accept the page that directly follows the last loaded one
            if (msg.arg1 == this.activity.currentPage + 1) {
                // For example, a refresh sets currentPage to 0, so page 1 is accepted and
                // currentPage becomes 1; a late reply for page 1 after that is ignored.
                this.activity.currentPage = this.activity.currentPage + 1;
                this.activity.requestPage = this.activity.currentPage;
                switch (msg.what) {
                    case 1:
                        if (this.activity.orders != null) {
                            this.activity.orders.addAll(orderList);
                            this.activity.adapter.notifyDataSetChanged();
                        } else {
                            this.activity.orders = new ArrayList();
                            this.activity.orders.addAll(orderList);
                            this.activity.adapter = new CompletedOrderListAdapter(this.activity);
                            this.activity.listView.setAdapter(this.activity.adapter);
                        }
                        this.activity.listView.setRefreshTime(TimeUtil.getCurrentTime());

                        // Page 1 is treated as a refresh and stops that indicator; later pages
                        // stop the load-more footer.
                        if (this.activity.currentPage == 1) {
                            this.activity.listView.stopRefresh();
                        } else {
                            this.activity.listView.stopLoadMore();
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (msg.arg1 == 1) {
            this.activity.listView.stopRefresh();
        } else {
            this.activity.listView.stopLoadMore();
        }
    }
}
