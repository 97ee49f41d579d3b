package com.zalvedex.ac.shop;

import com.zalvedex.api.ShopApi;

final class LoadCategoriesTask implements Runnable {
	final ShopActivity activity;

	LoadCategoriesTask(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	public final void run() {
		activity.categories = ShopApi.getStoreCategories(activity.storeId);
		activity.handler.sendEmptyMessage(3);
	}
}
