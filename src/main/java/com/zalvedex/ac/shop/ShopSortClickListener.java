/*
 * Switches the home goods sort when one of three sort buttons is tapped, then reloads from page 1.
 * The tapped button is disabled and the other two enabled, so the disabled one marks the active
 * sort; userCountKey receives the sort field and loadCount a code 0, 1 or 2 that ShopHandler
 * checks against each reply's arg2.
 */
package com.zalvedex.ac.shop;

import android.view.View;

import com.zalvedex.activity.R;

final class ShopSortClickListener implements View.OnClickListener {
  final ShopActivity activity;

  private ShopSortClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  ShopSortClickListener(ShopActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.shop_popularity:
        activity.popularityButton.setEnabled(false);
        activity.salesVolumeButton.setEnabled(true);
        activity.priceButton.setEnabled(true);
        activity.userCountKey = "user_count";
        activity.loadCount = 0;
        break;
      case R.id.shop_sales_volume:
        activity.popularityButton.setEnabled(true);
        activity.salesVolumeButton.setEnabled(false);
        activity.priceButton.setEnabled(true);
        activity.userCountKey = "buy_count";
        activity.loadCount = 1;
        break;
      case R.id.shop_price:
        activity.popularityButton.setEnabled(true);
        activity.salesVolumeButton.setEnabled(true);
        activity.priceButton.setEnabled(false);
        activity.userCountKey = "current_price";
        activity.loadCount = 2;
        break;
      default:
        break;
    }
    // Paging restarts on every click, an unknown view id included, and with homePageIndex at 0 the
    // next reply ShopHandler accepts is page 1.
    activity.homePage = 1;
    activity.homePageIndex = 0;
    ShopActivity.loadHomeGoodsPage(activity, activity.homePage);
  }

}
