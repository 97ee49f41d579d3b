/*
 * Opens ShopActivity for the row's GoodForm, passing its store id as the "storeId" extra.
 * GoodsAdapter sets it on each row's shop name view, creating a new one on every bind.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.shop.ShopActivity;
import com.zalvedex.vo.form.GoodForm;

final class ShopOpenListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final GoodForm form;

    ShopOpenListener(GoodsAdapter adapter, GoodForm form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        Intent shopIntent = new Intent(this.adapter.page.context, ShopActivity.class);
        shopIntent.putExtra("storeId", this.form.getStore_id());
        this.adapter.page.context.startActivity(shopIntent);
    }
}
