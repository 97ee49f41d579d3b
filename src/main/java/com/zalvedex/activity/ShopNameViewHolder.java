/*
 * Caches a row's name TextView so that recycled rows skip findViewById; it also holds its adapter.
 */
package com.zalvedex.activity;

import android.widget.TextView;

final class ShopNameViewHolder {
    final ShopNameAdapter adapter;
    TextView nameView;

    ShopNameViewHolder(final ShopNameAdapter adapter) {
        this.adapter = adapter;
    }
}
