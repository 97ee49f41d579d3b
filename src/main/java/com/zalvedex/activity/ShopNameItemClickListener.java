/*
 * Returns the tapped shop to the calling screen. It puts the shop under the "Shop" extra, sets
 * result code 4098 and finishes the activity. The shop's class must implement Serializable for the
 * cast to succeed.
 */
package com.zalvedex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class ShopNameItemClickListener implements AdapterView.OnItemClickListener {
    final ShopNameActivity activity;

    ShopNameItemClickListener(final ShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent();
        Serializable shop = (Serializable) activity.shops.get(position);
        intent.putExtra("Shop", shop);
        activity.setResult(4098, intent);
        activity.finish();
    }
}
