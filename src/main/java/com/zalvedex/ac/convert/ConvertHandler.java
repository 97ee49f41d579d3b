/*
 * Appends pages of orders posted by the Fetch*Runnable classes to ConvertActivity's list, creating
 * the list and adapter on the first page. It shares pageIndex, loadMode and tabIndex with
 * PagingCallback and ConvertTabClickListener, which reset them before each request.
 */
package com.zalvedex.ac.convert;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;

import java.util.ArrayList;

final class ConvertHandler extends Handler {
    final ConvertActivity activity;

    ConvertHandler(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // A message without a list is dropped and leaves the paging state unchanged.
        if (message.obj != null) {
            ArrayList orders = (ArrayList) message.obj;
            int page = message.arg1;
            int tab = message.arg2;

            // Only the next expected page for the current tab is accepted. After a tab switch
            // loadMode is 0, so page 1 of the new tab passes, while a late page from the old tab
            // (different arg2) or a repeated page is ignored.
            if (page == activity.loadMode + 1 && tab == activity.tabIndex) {
                activity.pageIndex = activity.loadMode + 1;
                activity.loadMode++;
                switch (message.what) {
                    case 4097: {

                        if (activity.orders != null) {
                            activity.orders.addAll(orders);
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            activity.orders = new ArrayList<>();
                            activity.orders.addAll(orders);
                            activity.adapter = new ConvertOrderAdapter(activity);
                            activity.listView.setAdapter(activity.adapter);
                        }

                        activity.listView.setRefreshTime(TimeUtil.getCurrentTime());
                        // loadMode is 1 only right after the first page, which ends a refresh;
                        // later pages end a load-more.
                        if (activity.loadMode == 1) {
                            activity.listView.stopRefresh();
                        } else {
                            activity.listView.stopLoadMore();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
