/*
 * Receives a page of goods posted by LoadGoodsTask and keeps it only if its area, category,
 * community and page number still match the ScoreShopPage. An accepted page is appended to the
 * goods list the adapter shares, and the list's refresh or load-more state is ended. The page
 * counters advance before the message type is checked.
 */
package com.zalvedex.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

/**
 * 简单的商品消息处理器，处理异步请求过来的商品数据
 */
final class GoodsHandler extends Handler {
	final ScoreShopPage owner;

	GoodsHandler(ScoreShopPage scoreShopPage) {
		owner = scoreShopPage;
	}

	@Override
	public final void handleMessage(Message msg) {
		ArrayList<Good> goodsArray;
		Bundle data = msg.getData();
		goodsArray = (ArrayList<Good>) msg.obj;
		int communityId = 0, page = 0, categoryId = 0, areaId = 0;
		communityId = data.getInt("commu_id");
		page = data.getInt("page");
		categoryId = data.getInt("cat_id");
		areaId = data.getInt("area_id");
		
		// 只处理与当前区域、分类、社区一致的结果
		if(areaId != owner.area.getId()) {
			return;
		}
		if(categoryId != owner.category.getId()) {
			return;
		}
		if(communityId != owner.community.getId()) {
			return;
		}
		// 只接受紧接在已加载页之后的一页
		if(page != owner.loadedPages + 1) {
			return;
		}
		
		owner.loadedPages++;
		// requestPage is set back to the last accepted page, so the next onLoadMore asks for
		// loadedPages + 1.
		owner.requestPage = owner.loadedPages;
		
		switch (msg.what) {
		case 6:
			
			// The first accepted page creates the adapter over owner.goods itself; later pages
			// only notify it.
			if (owner.goods.size() == 0) {
				owner.goods.addAll(goodsArray);
				owner.goodsAdapter = new ScoreShopGoodsAdapter(owner,
						owner.goods);
				owner.goodsList.setAdapter(owner.goodsAdapter);
			} else {
				owner.goods.addAll(goodsArray);
				owner.goodsAdapter.notifyDataSetChanged();
			}
			
			owner.goodsList.setRefreshTime(TimeUtil.getCurrentTime());
			// loadedPages is 1 right after page 1 was accepted, so that load ends as a refresh and
			// any later page ends as a load-more.
			if (owner.loadedPages == 1) {
				owner.goodsList.stopRefresh();
			} else {
				owner.goodsList.stopLoadMore();
			}
			
			break;
		default:
			break;
		}
	}
}
