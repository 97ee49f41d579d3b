/*
 * Starts a ShopDeleteTask on a new thread for the shop bound to its row; the task reaches the
 * panel through the adapter field.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.vo.Shop;

final class ShopDeleteClickListener implements View.OnClickListener {
	ShopDeleteClickListener(FavoriteShopsAdapter adapter, Shop shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new ShopDeleteTask(this, this.shop)).start();
	}

	private final Shop shop;
	final FavoriteShopsAdapter adapter;
}
