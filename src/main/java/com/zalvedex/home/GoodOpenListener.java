/*
 * Opens GoodDetailActivity with the good's id in the "goodId" extra, started from the adapter's
 * page context. GoodsAdapter attaches it to the first good's image in each row that has at least
 * one good.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Good;

final class GoodOpenListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final Good good;

    GoodOpenListener(GoodsAdapter adapter, Good good) {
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
