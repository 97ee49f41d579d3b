/*
 * Posted to the UI thread after a failed exchange; it calls
 * ScoreShopTranslationActivity.dismissProgress for the task's activity.
 */
package com.zalvedex.ac.shop;

final class ScoreShopExchangeErrorRunnable implements Runnable {
	final ScoreShopExchangeTask task;

	ScoreShopExchangeErrorRunnable(ScoreShopExchangeTask exchangeTask) {
		task = exchangeTask;
	}

	@Override
	public final void run() {
		ScoreShopTranslationActivity.dismissProgress(task.activity);
	}
}
