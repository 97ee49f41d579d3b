/*
 * Fetches the store's categories into activity.categories, then sends message 3. Unlike the other
 * shop tasks, it does not check for a zero store id.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.api.ShopApi;

final class LoadCategoriesTask implements Runnable {
	final ShopActivity activity;

	LoadCategoriesTask(ShopActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The list is assigned before the message goes out, so the handler sees the new list.
		activity.categories = ShopApi.getStoreCategories(activity.storeId);
		activity.handler.sendEmptyMessage(3);
	}
}
