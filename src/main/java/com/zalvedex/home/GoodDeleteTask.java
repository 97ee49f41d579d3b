package com.zalvedex.home;

import android.os.Looper;

import com.zalvedex.utils.UserSession;
import com.zalvedex.api.CollectApi;
import com.zalvedex.vo.Good;

final class GoodDeleteTask implements Runnable {
	private final Good good;
	final GoodDeleteClickListener listener;

	GoodDeleteTask(GoodDeleteClickListener l, Good g) {
		this.listener = l;
		this.good = g;
	}

	@Override
	public final void run() {
		// A Looper lets showMessage post its Toast from this worker thread, and loop() keeps the
		// thread alive to show it.
		Looper.prepare();
		if (CollectApi.removeGoodCollect(UserSession.user.getUid(),
				this.good.getId())) {
			// The list changes here on the worker thread before message 19 asks the main thread to
			// redraw.
			this.listener.adapter.parent.goods.remove(this.good);
			this.listener.adapter.parent.handler.sendEmptyMessage(19);
		} else {
			this.listener.adapter.parent.showMessage("删除失败");
		}
		Looper.loop();
	}
}
