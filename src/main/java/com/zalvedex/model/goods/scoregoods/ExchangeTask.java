package com.zalvedex.model.goods.scoregoods;

import com.zalvedex.api.MallApi;
import com.zalvedex.utils.UserSession;

/**
 * Exchanges count of the points goods for the signed-in user and hands the result to the
 * fragment's handler.
 */
final class ExchangeTask implements Runnable {

	final ScoreShopDetailFragment fragment;
	final int count;

	ExchangeTask(ScoreShopDetailFragment fragment, int count) {
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public void run() {
		fragment.handler.obtainMessage(ScoreShopDetailHandler.EXCHANGE,
				MallApi.exchangeScore(UserSession.user.getUid(), fragment.goodId, count)).sendToTarget();
	}
}
