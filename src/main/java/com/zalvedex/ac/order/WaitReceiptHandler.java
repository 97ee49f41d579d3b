/*
 * Applies order-page results and receipt confirmations to WaitReceiptActivity on the handler's
 * thread. Message 1 carries a page list, with its page number in arg1. Message 2 refreshes the
 * list after a receipt is confirmed and shows a toast.
 */
package com.zalvedex.ac.order;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;

import java.util.ArrayList;

final class WaitReceiptHandler extends Handler
{
  final WaitReceiptActivity activity;

  WaitReceiptHandler(WaitReceiptActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 1:
    	if (message.obj != null) {
              ArrayList pageOrders = (ArrayList)message.obj;
              // A page is applied only if it is the next one expected. For example, with 2 pages
              // loaded, a reply for page 3 is appended and loadedPages becomes 3. A reply for any
              // other page is dropped, and no indicator is stopped.
              if (message.arg1 == this.activity.loadedPages + 1) {
                int nextPage = 1 + this.activity.loadedPages;
                this.activity.loadedPages = nextPage;
                this.activity.currentPage = this.activity.loadedPages;
                if (this.activity.orders != null) {
                  this.activity.orders.addAll(pageOrders);
                  this.activity.adapter.notifyDataSetChanged();
                  this.activity.orderList.setRefreshTime(TimeUtil.getCurrentTime());
                  if (this.activity.loadedPages == 1) {
                    this.activity.orderList.stopRefresh();
                    return;
                  }
                } else {
                  // On the first accepted result, the list and an OrderListAdapter are created and
                  // attached to the view.
                  this.activity.orders = new ArrayList();
                  this.activity.orders.addAll(pageOrders);
                  this.activity.adapter = new OrderListAdapter(this.activity, this.activity.orders);
                  this.activity.orderList.setAdapter(this.activity.adapter);
                  this.activity.orderList.setRefreshTime(TimeUtil.getCurrentTime());
                  if (this.activity.loadedPages == 1) {
                    this.activity.orderList.stopRefresh();
                    return;
                  }
                }
                // Any page after the first ends a load-more rather than a refresh.
                this.activity.orderList.stopLoadMore();
                return;

              }
            } else if (message.arg1 == 1) {
              this.activity.orderList.stopRefresh();
            } else {
              this.activity.orderList.stopLoadMore();
            }
            return;
    case 2:
      this.activity.adapter.notifyDataSetChanged();
      this.activity.showToast("确认收货");
    }
  }
}
