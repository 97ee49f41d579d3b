/*
 * Caches the six child views of one home-goods row, original price included, for ShopGoodAdapter;
 * the byte argument is ignored.
 */
package com.zalvedex.ac.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopGoodViewHolder {
  ImageView iconView;
  TextView nameView;
  TextView priceView;
  TextView volumeView;
  TextView addressView;
  TextView originPriceView;
  final ShopGoodAdapter adapter;

  private ShopGoodViewHolder(ShopGoodAdapter adp) {
    this.adapter = adp;
  }

  ShopGoodViewHolder(ShopGoodAdapter adp, byte unused) {
    this(adp);
  }

}
