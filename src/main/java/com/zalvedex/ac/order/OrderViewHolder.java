/*
 * Caches the views of one order row so the adapter can refill a recycled row without looking them
 * up again.
 */
package com.zalvedex.ac.order;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder
{
  ImageView productImage;
  TextView nameView;
  TextView orderSnView;
  TextView numView;
  TextView priceView;
  final WaitObligationAdapter adapter;

  OrderViewHolder(WaitObligationAdapter adapter)
  {
    this.adapter = adapter;
  }
}
