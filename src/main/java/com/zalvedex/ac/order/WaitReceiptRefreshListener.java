/*
 * Connects XListView gestures to WaitReceiptActivity's paging. Load-more moves to the page after
 * the last loaded one. Refresh resets both counters to start again at page 1.
 */
package com.zalvedex.ac.order;

import com.zalvedex.ui.XListViewListener;

final class WaitReceiptRefreshListener
  implements XListViewListener
{
  final WaitReceiptActivity activity;

  WaitReceiptRefreshListener(WaitReceiptActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore()
  {
    // Requests the page after the last loaded one.
    this.activity.currentPage = (1 + this.activity.loadedPages);
    this.activity.loadOrders(this.activity.currentPage);
  }

  @Override
  public final void onRefresh()
  {
    // Zeroing loadedPages lets the handler accept the upcoming page-1 reply as the next expected
    // page.
    this.activity.currentPage = 1;
    this.activity.loadedPages = 0;
    this.activity.loadOrders(this.activity.currentPage);
  }
}
