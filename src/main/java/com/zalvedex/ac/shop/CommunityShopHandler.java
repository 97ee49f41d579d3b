package com.zalvedex.ac.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;

final class CommunityShopHandler extends Handler {
	final CommunityShopActivity	activity;

	CommunityShopHandler(CommunityShopActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		int area_id = data.getInt("area_id");
		int community_id = data.getInt("community_id");
		String cate_name = data.getString("cate_name");
		int page = data.getInt("page");
		// A page is counted only if its area, community and category still equal searchParam and
		// it is exactly the page after pageCount. Otherwise it only ends its own refresh or
		// load-more, and pageCount and nextPage are left unchanged.
		if (activity.searchParam.getArea_id() != area_id
				|| !activity.searchParam.getCate_name().equals(cate_name)
				|| community_id != activity.searchParam.getCommunity_id()
				|| (activity.pageCount + 1 != page)) {
			// 在加载的过程中切换了查询条件
			if (page == 1) {
				activity.shopList.stopRefresh();
			} else {
				activity.shopList.stopLoadMore();
			}
			return;
		} else {
			// For example, with pageCount 1 an accepted page 2 makes pageCount 2 and nextPage 2.
			activity.pageCount++;
			activity.nextPage = activity.pageCount;
		}
		ArrayList<Shop> shops = (ArrayList<Shop>) msg.obj;
		switch (msg.what) {
		case 2:
			// The first result creates the list and adapter. Later results append and notify.
			if (activity.shops == null) {
				activity.shops = new ArrayList<Shop>();
				activity.shops.addAll(shops);
				activity.adapter = new CommunityShopAdapter(activity, activity.shops);
				activity.shopList.setAdapter(activity.adapter);
			} else {
				activity.shops.addAll(shops);
				activity.adapter.notifyDataSetChanged();
			}
			activity.shopList.setRefreshTime(TimeUtil.getCurrentTime());
			// pageCount 1 means the first page, which ends the refresh header. Otherwise the
			// load-more footer is ended.
			if (activity.pageCount == 1) {
				activity.shopList.stopRefresh();
			} else {
				activity.shopList.stopLoadMore();
			}
			break;

		default:
			break;
		}
	}
}
