package com.zalvedex.home;

import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;

/**
 * Worker-thread load. Needs a logged-in user, then posts 8 to show the goods.
 */
final class FavoriteGoodsLoader implements Runnable {
	FavoriteGoodsLoader(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void run() {
		this.parent.goods = CollectApi.getCollectedGoods(UserSession.user
				.getUid());
		this.parent.handler.sendEmptyMessage(8);
	}

	final FavoritePanel parent;
}
