package com.zalvedex.model.goods.scoregoods;

import com.zalvedex.api.GoodApi;

/**
 * Loads the points goods' detail and hands it to the fragment's handler (null when it failed).
 */
final class LoadDetailTask implements Runnable {

	final ScoreShopDetailFragment fragment;

	LoadDetailTask(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.obtainMessage(ScoreShopDetailHandler.DETAIL, GoodApi.getGoodDetail(fragment.goodId)).sendToTarget();
	}
}
