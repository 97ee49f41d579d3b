/*
 * Opens GoodDetailActivity for a tapped search result, sending its id as goodId. Positions are
 * shifted by one against searchGoods: with 5 results, positions 1 to 5 open indexes 0 to 4, and
 * positions 0 and 6 do nothing.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Good;

final class ShopGoodListClickListener implements AdapterView.OnItemClickListener {
  final ShopActivity activity;

  private ShopGoodListClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  ShopGoodListClickListener(ShopActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    if (position != 0 && position - 1 != activity.searchGoods.size()) {
      Good good = activity.searchGoods.get(position - 1);
      Intent intent = new Intent(activity, GoodDetailActivity.class);
      intent.putExtra("goodId", good.getId());
      activity.startActivity(intent);
    }
  }
}
