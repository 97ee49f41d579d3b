/*
 * Fetches shops only while activity.shops is still null, searching with searchParam and page 0,
 * then sends message 1 even if the search gave back null, a case ListShopHandler ignores.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.api.ShopApi;

final class ListShopLoader implements Runnable {
  final ListShopActivity activity;

  ListShopLoader(ListShopActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.shops == null) {
      activity.shops = ShopApi.searchStores(activity.searchParam, 0);
      activity.handler.sendEmptyMessage(1);
    }
  }
}
