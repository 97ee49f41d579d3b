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
		// has one. The looper lets showToast be called from this thread.
		Looper.prepare();
		boolean success = CollectApi.addGoodCollect(UserSession.user
				.getUid(), activity.detail.getGoods_id());
		if (success)
			activity.showToast(activity.getResources().getString(
					R.string.add_success));
		else {
			activity.showToast("添加失败");
		}
		// The thread keeps processing messages here after the toast.
		Looper.loop();
	}
}
