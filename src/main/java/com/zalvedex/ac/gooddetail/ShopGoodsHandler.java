/*
 * Applies a page of shop goods to ShopGoodsListActivity only when it is the next page and its sort
 * field and order equal the activity's current ones. An accepted page advances the page counters
 * and is appended to the shared list, or it starts that list with a new adapter. A rejected page
 * returns without stopping any refresh or load-more.
 */
package com.zalvedex.ac.gooddetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

final class ShopGoodsHandler extends Handler {
	final ShopGoodsListActivity activity;

	ShopGoodsHandler(ShopGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A reply with no list only ends its refresh or load-more.
		if (msg.obj != null) {
			ArrayList goods = (ArrayList) msg.obj;
			int curPage = msg.arg1;
			Bundle params = msg.getData();
			String curOrderMode = params.getString("curOrderMode");
			String curDesc = params.getString("curDesc");
			// For example, with pageOffset 0 and the sort unchanged, page 1 is accepted, the
			// offset becomes 1 and the refresh is stopped.
			if ((curPage == this.activity.pageOffset + 1)
					&& (curOrderMode.equals(this.activity.sortField))
					&& (curDesc.equals(this.activity.sortOrder))) {
				this.activity.pageOffset = this.activity.pageOffset + 1;
				this.activity.pageNumber = this.activity.pageOffset;
			} else {
				return;
			}
			switch (msg.what) {
			case 1:
				if (this.activity.goods != null) {
					this.activity.goods.addAll(goods);
					this.activity.adapter.notifyDataSetChanged();
				} else {
					this.activity.goods = new ArrayList<Good>();
					this.activity.goods.addAll(goods);
					this.activity.adapter = new ShopGoodsAdapter(
							this.activity, this.activity.goods);
					this.activity.goodsList
							.setAdapter(this.activity.adapter);
				}
				this.activity.goodsList
						.setRefreshTime(TimeUtil.getCurrentTime());
				if (this.activity.pageOffset == 1)
					this.activity.goodsList.stopRefresh();
				else
					this.activity.goodsList.stopLoadMore();
				break;
			}
		} else if (msg.arg1 == 1) {
			this.activity.goodsList.stopRefresh();
		} else {
			this.activity.goodsList.stopLoadMore();
		}
	}
}
