/*
 * Applies background load and delete results to FavoritePanel on the thread that built the panel,
 * choosing the action by message code.
 */
package com.zalvedex.home;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.vo.Good;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;

final class FavoriteHandler extends Handler {

	FavoriteHandler(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Codes 8 and 9 follow a load and carry its list; a null result keeps the current list and adapter.
		case 8:
			if (msg.obj != null) {
				this.parent.goods = (ArrayList<Good>) msg.obj;
				this.parent.goodsList.setAdapter(new FavoriteGoodsAdapter(
						this.parent));
			}
			break;
		case 9:
			if (msg.obj != null) {
				this.parent.shops = (ArrayList<Shop>) msg.obj;
				this.parent.shopsList.setAdapter(new FavoriteShopsAdapter(
						this.parent));
			}
			break;
		// Codes 19 and 20 follow a removal already posted to this handler, so the list is already
		// shorter when the adapter redraws. They expect the adapter that code 8 or 9 attached.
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
