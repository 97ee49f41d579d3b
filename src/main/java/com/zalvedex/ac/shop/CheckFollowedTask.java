/*
 * Calls ShopApi.addMerchantItem for the current store and the logged-in user, then reports through
 * the activity's handler: message 6 on a true result, message 7 otherwise.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.api.ShopApi;
import com.zalvedex.utils.UserSession;

final class CheckFollowedTask implements Runnable {
	final ShopActivity activity;

	CheckFollowedTask(ShopActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// With no store id or no logged-in user, the API is skipped and 7 is sent, so one message
		// is always posted.
		if (activity.storeId != 0 && UserSession.user != null) {
			if (ShopApi.addMerchantItem(activity.storeId,
					UserSession.user.getUid()))
				activity.handler.sendEmptyMessage(6);
			else
				activity.handler.sendEmptyMessage(7);
		} else {
			activity.handler.sendEmptyMessage(7);
		}
	}
}
