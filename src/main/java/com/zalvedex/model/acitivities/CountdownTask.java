package com.zalvedex.model.acitivities;

import java.util.TimerTask;

/**
 * The countdown's tick, once a second: the fragment's handler counts down on the main thread.
 */
final class CountdownTask extends TimerTask {

	final LimitShopingFragment fragment;

	CountdownTask(LimitShopingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.handler.sendEmptyMessage(LimitShopingHandler.TICK);
	}
}
