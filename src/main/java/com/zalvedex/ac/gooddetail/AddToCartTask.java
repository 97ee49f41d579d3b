/*
 * Adds the shown good to the signed-in user's collection through CollectApi.addGoodCollect, then
 * toasts the outcome: the success string resource when the call returns true, and a literal
 * message otherwise.
 */
package com.zalvedex.ac.gooddetail;

import com.zalvedex.activity.R;
import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;

final class AddToCartTask implements Runnable {
	final GoodDetailActivity activity;

	AddToCartTask(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This runs on a worker thread; the toasts are shown on the UI thread.
		final boolean success = CollectApi.addGoodCollect(UserSession.user
				.getUid(), activity.detail.getGoods_id());
		// The result is held in a final local so the posted Runnable can still read it after run
		// returns.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (success)
					activity.showToast(activity.getResources().getString(
							R.string.add_success));
				else {
					activity.showToast("添加失败");
				}
			}
		});
	}
}
