/*
 * Fetches the detail for activity.goodId only while goodDetail is null, stores it and sends
 * message 1 so ScoreShopDetailHandler fills the screen; once a detail is held a later run does
 * nothing.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.api.GoodApi;

final class ScoreShopDetailLoader implements Runnable {
  final ScoreShopDetailActivity activity;

  ScoreShopDetailLoader(ScoreShopDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.goodDetail == null) {
      activity.goodDetail = GoodApi.getGoodDetail(activity.goodId);
      activity.handler.sendEmptyMessage(1);
    }
  }
}
