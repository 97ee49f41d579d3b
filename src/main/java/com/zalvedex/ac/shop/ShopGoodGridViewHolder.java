/*
 * Caches the five child views of one search-result row for ShopGoodGridAdapter, kept in the row's
 * tag; the byte argument is ignored.
 */
package com.zalvedex.ac.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopGoodGridViewHolder {
  ImageView iconView;
  TextView nameView;
  TextView priceView;
  TextView volumeView;
  TextView addressView;
  final ShopGoodGridAdapter adapter;

  private ShopGoodGridViewHolder(ShopGoodGridAdapter adp) {
    adapter = adp;
  }

  ShopGoodGridViewHolder(ShopGoodGridAdapter adp, byte unused) {
    this(adp);
  }

}
