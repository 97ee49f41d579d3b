package com.zalvedex.ac.shop;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one category row. It is kept as that row's tag.
 */
final class ShopCategoryViewHolder {
  TextView nameView;
  ImageView iconView;
  final ShopCategoryAdapter adapter;

  private ShopCategoryViewHolder(ShopCategoryAdapter adp) {
    adapter = adp;
  }

  ShopCategoryViewHolder(ShopCategoryAdapter adp, byte unused) {
    this(adp);
  }

}
