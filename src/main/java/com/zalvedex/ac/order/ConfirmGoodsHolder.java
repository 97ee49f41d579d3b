/*
 * Holds the child views of one confirmation row, which ConfirmGoodsAdapter caches in the row's tag
 * so recycled rows skip the lookups.
 */
package com.zalvedex.ac.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ConfirmGoodsHolder {
    final ConfirmGoodsAdapter adapter;

    ImageView image;
    TextView name;
    TextView price;
    TextView attr;
    ImageView shopIcon;
    TextView shopName;
    TextView people;
    Button callButton;
    LinearLayout goodsLayout;
    LinearLayout shopLayout;

    private ConfirmGoodsHolder(final ConfirmGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is unused; this constructor only forwards to the private one.
     */
    ConfirmGoodsHolder(final ConfirmGoodsAdapter adapter, final byte marker) {
        this(adapter);
    }
}
