package com.zalvedex.home;

import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;

/**
 * Worker-thread load. Needs a logged-in user, then posts 9 with the list, or null, to show the shops.
 */
final class FavoriteShopsLoader implements Runnable {
	FavoriteShopsLoader(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void run() {
		this.parent.handler.obtainMessage(9, CollectApi.getCollectedShops(UserSession.user
				.getUid())).sendToTarget();
	}

	final FavoritePanel parent;
}
