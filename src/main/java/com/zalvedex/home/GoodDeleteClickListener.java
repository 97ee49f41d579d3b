/*
 * Starts a GoodDeleteTask on a new thread for the good bound to its row; the task reaches the
 * panel through the adapter field.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.vo.Good;

final class GoodDeleteClickListener implements View.OnClickListener {
	GoodDeleteClickListener(FavoriteGoodsAdapter adapter, Good good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new GoodDeleteTask(this, this.good)).start();
	}

	private final Good good;
	final FavoriteGoodsAdapter adapter;
}
