package com.zalvedex.model.user.collection;

import android.os.Message;
import android.view.View;

import com.zalvedex.api.CollectApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Good;

/**
 * Removes one goods favourite off the main thread; CollectMessageHandler gets message 19 with the
 * goods and arg1 1 when it was removed.
 */
final class GoodsDeleteClickListener implements View.OnClickListener {
	final CollectViewController fragment;
	private final Good good;

	GoodsDeleteClickListener(CollectViewController fragment, Good good) {
		this.fragment = fragment;
		this.good = good;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean removed = CollectApi.removeGoodCollect(UserSession.user.getUid(), good.getId());
				Message.obtain(fragment.handler, 19, removed ? 1 : 0, 0, good).sendToTarget();
			}
		}).start();
	}
}
