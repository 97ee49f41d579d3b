package com.zalvedex.home;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread side of the favorite loaders and delete tasks, keyed by message code.
 */
final class FavoriteHandler extends Handler {

	FavoriteHandler(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Codes 8 and 9 follow a load; a null result keeps the current adapter.
		case 8:
			if (this.parent.goods != null) {
				this.parent.goodsList.setAdapter(new FavoriteGoodsAdapter(
						this.parent));
			}
			break;
		case 9:
			if (this.parent.shops != null) {
				this.parent.shopsList.setAdapter(new FavoriteShopsAdapter(
						this.parent));
			}
			break;
		// Codes 19 and 20 follow a delete and expect the adapter to exist.
		case 19:
			((FavoriteGoodsAdapter) this.parent.goodsList.getAdapter())
					.notifyDataSetChanged();
			break;
		case 20:
			((FavoriteShopsAdapter) this.parent.shopsList.getAdapter())
					.notifyDataSetChanged();
			break;
		}
	}

	final FavoritePanel parent;

}
