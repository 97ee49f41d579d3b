package com.zalvedex.home;

import com.zalvedex.utils.UserSession;
import com.zalvedex.api.CollectApi;
import com.zalvedex.vo.Shop;

final class ShopDeleteTask implements Runnable {
	private final Shop shop;
	final ShopDeleteClickListener listener;

	ShopDeleteTask(ShopDeleteClickListener listener, Shop shop) {
		this.listener = listener;
		this.shop = shop;
	}

	@Override
	public final void run() {
		// A failed removal leaves the list unchanged and shows no message.
		if (CollectApi.removeGoodCollect(UserSession.user.getUid(),
				this.shop.getId())) {
			// The list changes on the main thread before message 20 asks the main thread to
			// redraw.
			this.listener.adapter.parent.handler.post(new Runnable() {
				@Override
				public void run() {
					ShopDeleteTask.this.listener.adapter.parent.shops.remove(ShopDeleteTask.this.shop);
				}
			});
			this.listener.adapter.parent.handler.sendEmptyMessage(20);
		}
	}
}
