package com.zalvedex.home;

import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;

/**
 * Worker-thread load. Needs a logged-in user, then posts 8 with the list, or null, to show the goods.
 */
final class FavoriteGoodsLoader implements Runnable {
	FavoriteGoodsLoader(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void run() {
		this.parent.handler.obtainMessage(8, CollectApi.getCollectedGoods(UserSession.user
				.getUid())).sendToTarget();
	}

	final FavoritePanel parent;
}
