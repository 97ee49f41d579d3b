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
    // Moves to the next page before requesting it.
    this.activity.currentPage = (1 + this.activity.currentPage);
    this.activity.loadOrders(this.activity.currentPage);
  }

  @Override
  public final void onRefresh()
  {
    this.activity.currentPage = 1;
    // Resetting loadedPages lets the handler accept page 1 again.
    this.activity.loadedPages = 0;
    this.activity.loadOrders(this.activity.currentPage);
  }
}
