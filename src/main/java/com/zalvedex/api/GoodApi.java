/*
 * Loads one good's detail and a shop's goods list from the server through DataProvider.doPost,
 * mapping the JSON reply onto value objects with Gson. Both methods return null when the reply is
 * missing or when any exception is thrown while parsing.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Attr;
import com.zalvedex.vo.AttrItem;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.GoodDetail;
import com.zalvedex.vo.ShopGoodParam;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GoodApi {
	
	/**
	 * Builds a GoodDetail tree and accepts only a "return" of 1. Gson fills the top-level fields
	 * from the whole reply, then each "attr" entry becomes an Attr whose "child" entries become
	 * AttrItems. Each item is linked back to its Attr and each Attr to the GoodDetail, so the tree
	 * can be walked in both directions.
	 */
	public static GoodDetail getGoodDetail(int goodId){
		GoodDetail goodDetail = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "goodsdesc");
		map.put("id", String.valueOf(goodId));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return goodDetail;
		}
		try {
			if(jsonObject.getInt("return")  != 1){
				return goodDetail;
			}
			Gson gson = new Gson();
			goodDetail = gson.fromJson(jsonObject.toString(), GoodDetail.class);
			// With org.json, getJSONArray throws when the key is absent, so a reply without
			// "attr", or an attr without "child", ends in the catch and the whole detail becomes
			// null.
			JSONArray attrArray = jsonObject.getJSONArray("attr");
			if(attrArray!=null && attrArray.length()>0){
				for (int i = 0; i < attrArray.length(); i++) {
					JSONObject attrJson  = attrArray.getJSONObject(i);
					Attr attr = gson.fromJson(attrJson.toString(), Attr.class);
					JSONArray attrItemArray = attrJson.getJSONArray("child");
					if(attrItemArray!=null && attrItemArray.length()>0){
						for (int j = 0; j < attrItemArray.length(); j++) {
							JSONObject attrItemJson = attrItemArray.getJSONObject(j);
							AttrItem item = gson.fromJson(attrItemJson.toString(), AttrItem.class);
							item.setAttr(attr);
							attr.addAttrItems(item);
						}
					}
					// The Attr is attached to the detail only after all its items have been added.
					attr.setGoodDetail(goodDetail);
					goodDetail.addAttr(attr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			goodDetail = null;
		}
		return goodDetail;
	}
	
	/**
	 * 商家商品列表（可搜索，分页）
	 * @param param
	 * @return 商品列表，失败时为 null
	 */
	public static ArrayList<Good> getShopGoods(ShopGoodParam param){
		ArrayList<Good> goods = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "goodslist");
		map.put("store_id",String.valueOf(param.getStoreId()));
		// keyword and order_by are put into the map as given, including null.
		map.put("keyword", param.getKeyword());
		map.put("order_by", param.getOrder_by());
		map.put("page", String.valueOf(param.getPage()));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return goods;
		}
		try {
			// Unlike getGoodDetail, no "return" status check is made; the list is read directly
			// from "item".
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return goods;
			}
			goods = new ArrayList<Good>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject goodsJson = jsonArray.getJSONObject(i);
				Good good = gson.fromJson(goodsJson.toString(), Good.class);
				goods.add(good);
			}
		} catch (Exception e) {
			e.printStackTrace();
			goods = null;
		}
		return goods;
	}
}
