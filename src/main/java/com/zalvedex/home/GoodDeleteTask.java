package com.zalvedex.home;

import com.zalvedex.utils.UserSession;
import com.zalvedex.api.CollectApi;
import com.zalvedex.vo.Good;

final class GoodDeleteTask implements Runnable {
	private final Good good;
	final GoodDeleteClickListener listener;

	GoodDeleteTask(GoodDeleteClickListener listener, Good good) {
		this.listener = listener;
		this.good = good;
	}

	@Override
	public final void run() {
		// The list change and any message are handed to the main thread.
		if (CollectApi.removeGoodCollect(UserSession.user.getUid(),
				this.good.getId())) {
			// The list changes on the main thread before message 19 asks the main thread to
			// redraw.
			this.listener.adapter.parent.handler.post(new Runnable() {
				@Override
				public void run() {
					GoodDeleteTask.this.listener.adapter.parent.goods.remove(GoodDeleteTask.this.good);
				}
			});
			this.listener.adapter.parent.handler.sendEmptyMessage(19);
		} else {
			this.listener.adapter.parent.handler.post(new Runnable() {
				@Override
				public void run() {
					GoodDeleteTask.this.listener.adapter.parent.showMessage("删除失败");
				}
			});
		}
	}
}
