/*
 * Posted to the UI thread after a successful exchange; it calls
 * ScoreShopTranslationActivity.dismissProgress for the task's activity.
 */
package com.zalvedex.ac.shop;

final class ScoreShopExchangeSuccessRunnable implements Runnable {
	final ScoreShopExchangeTask task;

	ScoreShopExchangeSuccessRunnable(ScoreShopExchangeTask exchangeTask) {
		task = exchangeTask;
	}

	@Override
	public final void run() {
		ScoreShopTranslationActivity.dismissProgress(task.activity);
	}
}
