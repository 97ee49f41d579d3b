/*
 * On message 1 from ListShopLoader, attaches a fresh ListShopAdapter if the activity has a shop
 * list; a null list or any other code does nothing.
 */
package com.zalvedex.ac.shop;

import android.os.Handler;
import android.os.Message;

final class ListShopHandler extends Handler {
  final ListShopActivity activity;

  ListShopHandler(ListShopActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        if (activity.shops != null) {
          activity.shopList.setAdapter(new ListShopAdapter(activity, (byte) 0));
          return;
        }
        return;
      default:
    }
  }
}
