/*
 * Fetches one page of the store's goods, ordered by activity.userCountKey, and posts the list to
 * the activity's handler as message 1. Nothing is posted when storeId is 0.
 */
package com.zalvedex.ac.shop;

import android.os.Message;

import com.zalvedex.api.GoodApi;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.ShopGoodParam;

import java.util.ArrayList;

final class LoadGoodsPageTask implements Runnable {
	final ShopActivity activity;
	private final int page;

	LoadGoodsPageTask(ShopActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public final void run() {
		ArrayList<Good> arraylist;
		if (activity.storeId != 0) {
			ShopGoodParam param = new ShopGoodParam();
			param.setStoreId(activity.storeId);
			param.setKeyword("");
			param.setOrder_by(activity.userCountKey);
			param.setPage(page);
			// This is a synchronous call; the result reaches the UI only through the handler
			// message below.
			arraylist = GoodApi.getShopGoods(param);
			Message message = new Message();
			message.obj = arraylist;
			message.what = 1;
			// arg1 echoes the requested page, and arg2 carries activity.loadCount as read at this
			// moment, so the handler gets both values along with the list.
			message.arg1 = page;
			message.arg2 = activity.loadCount;
			activity.handler.sendMessage(message);
		}
	}
}
