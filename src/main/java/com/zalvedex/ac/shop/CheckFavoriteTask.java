/*
 * Calls ShopApi.collectStore for the current store and the logged-in user, then reports through
 * the activity's handler: message 5 on a true result, message 8 otherwise.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.api.ShopApi;
import com.zalvedex.utils.UserSession;

final class CheckFavoriteTask implements Runnable {
	final ShopActivity activity;

	CheckFavoriteTask(ShopActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// With no store id or no logged-in user, the API is skipped and 8 is sent, so the handler
		// gets exactly one message either way.
		if (activity.storeId != 0 && UserSession.user != null) {
			if (ShopApi.collectStore(activity.storeId,
					UserSession.user.getUid()))
				activity.handler.sendEmptyMessage(5);
			else
				activity.handler.sendEmptyMessage(8);
		} else {
			activity.handler.sendEmptyMessage(8);
		}
	}
}
