package com.zalvedex.home;

import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;

/**
 * Worker-thread load. Needs a logged-in user, then posts 9 to show the shops.
 */
final class FavoriteShopsLoader implements Runnable {
	FavoriteShopsLoader(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void run() {
		this.parent.shops = CollectApi.getCollectedShops(UserSession.user
				.getUid());
		this.parent.handler.sendEmptyMessage(9);
	}

	final FavoritePanel parent;
}
