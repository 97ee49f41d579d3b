package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.NewGoods;
import com.zalvedex.vo.NewGoodsList;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class GoodsApi {

	/**
	 * 商品列表：one page of goods; a shop's own category (shop_cate_id) when storeId is given, a goods
	 * category otherwise. Never null: no reply gives no goods.
	 */
	public static NewGoodsList getGoodsList(String cateName, int communityId, String quanId, int storeId,
			int cateId, String keyword, String orderBy, int page, String desc, int isPromote) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_search");
		if (communityId > 0) {
			params.put("community_id", String.valueOf(communityId));
		}
		if (storeId > 0) {
			params.put("store_id", String.valueOf(storeId));
		}
		if (cateId > 0) {
			params.put(storeId > 0 ? "shop_cate_id" : "cate_id", String.valueOf(cateId));
		}
		params.put("keyword", keyword);
		params.put("order_by", orderBy);
		params.put("desc", desc);
		params.put("is_promote", String.valueOf(isPromote));
		params.put("page", String.valueOf(page));
		JSONObject jo = DataProvider.doPost(params);
		NewGoodsList list = null;
		if (jo != null && jo.optInt("return") == 1) {
			list = new Gson().fromJson(jo.toString(), NewGoodsList.class);
		}
		if (list == null) {
			list = new NewGoodsList();
		}
		if (list.getItem() == null) {
			list.setItem(new ArrayList<NewGoods>());
		}
		return list;
	}
}
