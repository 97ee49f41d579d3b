/*
 * Fetches the detail for goodId only when none is held yet, and sends message 1 whatever the
 * result. A null detail lets the next run fetch again.
 */
package com.zalvedex.ac.gooddetail;

import com.zalvedex.api.GoodApi;

final class LoadGoodDetailTask implements Runnable {
	final GoodDetailActivity activity;

	LoadGoodDetailTask(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.detail == null) {
			activity.detail = GoodApi.getGoodDetail(activity.goodId);
			activity.handler.sendEmptyMessage(1);
		}
	}
}
