/*
 * Opens GoodDetailActivity for a tapped home good, passing its id as the goodId extra. List
 * positions run one ahead of homeGoods indexes: with 10 goods, positions 1 to 10 map to indexes 0
 * to 9, while positions 0 and 11 are ignored.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Good;

final class ShopGoodClickListener implements AdapterView.OnItemClickListener {
  final ShopActivity activity;

  private ShopGoodClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  ShopGoodClickListener(ShopActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    if (position != 0 && position - 1 != activity.homeGoods.size()) {
      Good gridGood = activity.homeGoods.get(position - 1);
      Intent intent = new Intent(activity, GoodDetailActivity.class);
      intent.putExtra("goodId", gridGood.getId());
      activity.startActivity(intent);
    }
  }
}
