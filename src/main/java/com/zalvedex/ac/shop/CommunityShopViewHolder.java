/*
 * Caches the icon, title and subtitle views of one community shop row so CommunityShopAdapter can
 * rebind a recycled row without new lookups; the byte argument is ignored.
 */
package com.zalvedex.ac.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class CommunityShopViewHolder {
  ImageView iconView;
  TextView titleView;
  TextView subtitleView;
  final CommunityShopAdapter adapter;

  private CommunityShopViewHolder(CommunityShopAdapter adp) {
    adapter = adp;
  }

  CommunityShopViewHolder(CommunityShopAdapter adp, byte unused) {
    this(adp);
  }

}
