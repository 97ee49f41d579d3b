/*
 * Opens GoodDetailActivity for one good, passing its id as the "goodId" extra and starting it from
 * the adapter's page context. GoodsAdapter attaches it to the second good's image in a row.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Good;

final class GoodImageOpenListener implements View.OnClickListener {
    private final Good good;
    final GoodsAdapter adapter;

    GoodImageOpenListener(GoodsAdapter adapter, Good good) {
        this.adapter = adapter;
        this.good = good;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.page.context, GoodDetailActivity.class);
        intent.putExtra("goodId", this.good.getId());
        this.adapter.page.context.startActivity(intent);
    }
}
