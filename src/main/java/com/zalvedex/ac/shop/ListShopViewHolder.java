/*
 * Holds the icon, title and subtitle views of one ListShopAdapter row, stored in the row's tag for
 * reuse; the byte argument is ignored.
 */
package com.zalvedex.ac.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class ListShopViewHolder {
  ImageView iconView;
  TextView titleView;
  TextView subtitleView;
  final ListShopAdapter adapter;

  private ListShopViewHolder(ListShopAdapter adp) {
    this.adapter = adp;
  }

  ListShopViewHolder(ListShopAdapter adp, byte unused) {
    this(adp);
  }

}
