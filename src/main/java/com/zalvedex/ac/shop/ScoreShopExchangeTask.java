/*
 * Spends the given points on the activity's current good through MallApi.exchangeScore for the
 * UserSession user, then reports the outcome. A return value of "1" shows a success toast, runs
 * ScoreShopExchangeSuccessRunnable and finishes the activity; anything else shows the error text
 * from the reply and runs ScoreShopExchangeErrorRunnable.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.api.MallApi;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

final class ScoreShopExchangeTask implements Runnable {
	final ScoreShopTranslationActivity activity;
	private final int points;

	ScoreShopExchangeTask(ScoreShopTranslationActivity activity, int score) {
		this.activity = activity;
		this.points = score;
	}

	@Override
	public final void run() {
		// This runs on a worker thread; toasts are shown on the UI thread.
		HashMap<String, String> result = MallApi.exchangeScore(UserSession.user.getUid(), activity.goodDetail.getGoods_id(), points);
		if (result.get("return").equals("1")) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showToast("兑换成功");
				}
			});
			activity.runOnUiThread(new ScoreShopExchangeSuccessRunnable(this));
			activity.finish();
		} else {
			// Copied into a final local so the anonymous Runnable can capture it.
			final String error = result.get("error");
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showToast(error);
				}
			});
			activity.runOnUiThread(new ScoreShopExchangeErrorRunnable(this));
		}
	}
}
