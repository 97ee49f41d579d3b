/*
 * Opens ConvertDetailActivity for a tapped order, passing the order as the serializable extra
 * "singorder".
 */
package com.zalvedex.ac.convert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final ConvertActivity activity;

    OrderItemClickListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
        // List positions run one ahead of the orders, and positions 0 and size+1 are skipped. With
        // 5 orders, positions 1 to 5 open orders 0 to 4.
        if (index != 0 && index - 1 != activity.orders.size()) {
            Intent intent = new Intent(activity, ConvertDetailActivity.class);

            intent.putExtra("singorder", (Serializable) activity.orders.get(index - 1));
            activity.startActivity(intent);
        }
    }
}
