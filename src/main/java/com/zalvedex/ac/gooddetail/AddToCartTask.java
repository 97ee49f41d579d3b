package com.zalvedex.ac.gooddetail;

import android.os.Looper;

import com.zalvedex.activity.R;
import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;

/**
 * Adds the good to the user's collection through CollectApi and shows a toast with the outcome.
 */
final class AddToCartTask implements Runnable {
	final GoodDetailActivity activity;

	AddToCartTask(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Needs a thread without a looper, because Looper.prepare throws on a thread that already
		// has one. The toasts are shown on the UI thread.
		Looper.prepare();
		boolean success = CollectApi.addGoodCollect(UserSession.user
				.getUid(), activity.detail.getGoods_id());
		final boolean result = success;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result)
					activity.showToast(activity.getResources().getString(
							R.string.add_success));
				else {
					activity.showToast("添加失败");
				}
			}
		});
		// The looper is quit first, so loop returns at once and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
