/*
 * Connects XListView gestures to WaitObligationActivity's paging. Load-more asks for the page
 * after the last loaded one. Refresh resets both counters and reloads page 1.
 */
package com.zalvedex.ac.order;

import com.zalvedex.ui.XListViewListener;

final class WaitObligationRefreshListener
  implements XListViewListener
{
  final WaitObligationActivity activity;

  WaitObligationRefreshListener(WaitObligationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore()
  {
    // The page after the last loaded one is requested.
    int nextPage = 1 + this.activity.loadedPages;
    // For example, after 3 loaded pages, this requests page 4.
    this.activity.currentPage = nextPage;
    this.activity.loadOrders(this.activity.currentPage);
  }

  @Override
  public final void onRefresh()
  {
    // Setting both counters back means the handler accepts page 1 again. It also makes loadOrders
    // clear the list.
    this.activity.currentPage = 1;
    this.activity.loadedPages = 0;
    this.activity.loadOrders(this.activity.currentPage);
  }
}
