/*
 * Merges a page of goods from a message into GoodsListActivity. The Bundle carries the filters and
 * page the request used, and the reply matches only if its category, community, area and keyword
 * all equal the activity's current ones. A matching reply for the next page advances the page
 * counters. Matching goods are appended to the shared list, or they start that list with a new
 * adapter.
 */
package com.zalvedex.ac.gooddetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

final class GoodsListHandler extends Handler {
	final GoodsListActivity activity;

	GoodsListHandler(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle params = msg.getData();
		int curType = params.getInt("cate_id");
		int curCommunityId = params.getInt("community_id");
		int curAreaId = params.getInt("area_id");
		int curPageOffset = params.getInt("page");
		String keyword = params.getString("keyword");
		boolean sameFilter = (this.activity.keyword.equals(keyword))
				&& (this.activity.cateId == curType)
				&& (curCommunityId == this.activity.communityId)
				&& (this.activity.areaId == curAreaId);
		// For example, with pageOffset 2, a matching reply for page 3 sets both counters to 3,
		// while a reply for page 2 leaves them at 2.
		if (sameFilter
				&& (curPageOffset == this.activity.pageOffset + 1)) {
			this.activity.pageOffset = this.activity.pageOffset + 1;
			this.activity.pageNumber =  this.activity.pageOffset;
		}
		ArrayList goods = (ArrayList) msg.obj;
		switch (msg.what) {
		case 1:
			if (!sameFilter) {
				// A batch for filters that are no longer current is not shown.
			} else if (this.activity.goods == null) {
				this.activity.goods = new ArrayList<Good>();
				this.activity.goods.addAll(goods);
				this.activity.adapter = new GoodsListAdapter(this.activity,
						this.activity.goods);
				this.activity.goodsList
						.setAdapter(this.activity.adapter);
			} else {
				this.activity.goods.addAll(goods);
				this.activity.adapter.notifyDataSetChanged();
			}
			this.activity.goodsList.setRefreshTime(TimeUtil.getCurrentTime());
			// An offset of 1 means the first page just arrived, so the refresh is stopped;
			// otherwise load-more is stopped.
			if (this.activity.pageOffset == 1)
				this.activity.goodsList.stopRefresh();
			else {
				this.activity.goodsList.stopLoadMore();
			}
		}
	}
}
