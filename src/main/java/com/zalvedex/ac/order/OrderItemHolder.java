/*
 * Caches the time, count, amount and nested goods list views of one wait-receipt order row for
 * OrderListAdapter.
 */
package com.zalvedex.ac.order;

import android.widget.TextView;

import com.zalvedex.mtools.view.InsideScrollingListView;

final class OrderItemHolder {
    final OrderListAdapter adapter;

    TextView time;
    InsideScrollingListView goodsList;
    TextView subCount;
    TextView subAmount;

    private OrderItemHolder(final OrderListAdapter adapterPar) {
        this.adapter = adapterPar;
    }

    OrderItemHolder(final OrderListAdapter adapterPar, final byte marker) {
        this(adapterPar);
    }
}
