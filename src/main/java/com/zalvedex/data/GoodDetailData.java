/*
 * Fetches data from the server and builds objects with Gson: either one goods detail with its
 * attribute tree, or the goods list of one shop. getGoodDetail gives each AttrItem a reference to
 * its Attr and each Attr a reference to the GoodDetail, besides adding them to their parents'
 * lists. Both methods return null on any failure.
 */
package com.zalvedex.data;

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

/**
 * 商品详情
 */
public class GoodDetailData {

	/**
	 * 得到商品详情
	 */
	private static final String GOODS_DETAIL = "goodsdesc";

	public static GoodDetail getGoodDetail(int goodId) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", GOODS_DETAIL);
		values.put("id", String.valueOf(goodId));
		JSONObject obj = DataProvider.doPost(values);
		GoodDetail detail = null;
		if (obj == null) {
			detail = null;
		} else {
			try {
				// Only a reply whose "return" equals 1 is parsed; the whole reply is first mapped
				// onto GoodDetail, then "attr" is walked by hand.
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					detail = null;
				} else {
					Gson gson = new Gson();
					detail = gson.fromJson(obj.toString(), GoodDetail.class);
					// getJSONArray throws when "attr" or an attribute's "child" is missing, and
					// the broad catch turns that into a null detail rather than a detail without
					// attributes.
					JSONArray attrArray = obj.getJSONArray("attr");
					if (attrArray != null && attrArray.length() > 0) {
						for (int i = 0; i < attrArray.length(); i++) {
							JSONObject attrObj = attrArray.getJSONObject(i);
							Attr attr = gson.fromJson(attrObj.toString(),
									Attr.class);

							JSONArray attrItemArray = attrObj
									.getJSONArray("child");
							if (attrItemArray != null
									&& attrItemArray.length() > 0) {
								for (int j = 0; j < attrItemArray.length(); j++) {
									JSONObject attrItemObj = attrItemArray
											.getJSONObject(j);
									AttrItem attrItem = gson.fromJson(
											attrItemObj.toString(),
											AttrItem.class);
									// Each item gets a reference to its Attr before joining that
									// Attr's list, and each Attr gets one to the detail before
									// joining it, so links run both ways in the tree.
									attrItem.setAttr(attr);
									attr.addAttrItems(attrItem);
								}
							}

							attr.setGoodDetail(detail);
							detail.addAttr(attr);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				detail = null;
			}
		}
		return detail;
	}

	/**
	 * 商户商品动作
	 */
	private static final String SHOP_GOODS = "goodslist";

	/**
	 * 获取商户商品列表
	 * 
	 * @return
	 */
	public static ArrayList<Good> getShopGoods(ShopGoodParam sgparam) {
		// Unlike getGoodDetail, this does not check "return": any reply with an "item" array is
		// mapped element by element to Good; keyword and order_by are put even when null.
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", SHOP_GOODS);
		values.put("store_id", String.valueOf(sgparam.getStoreId()));
		values.put("keyword", sgparam.getKeyword());
		values.put("order_by", sgparam.getOrder_by());
		JSONObject obj = DataProvider.doPost(values);
		ArrayList<Good> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				JSONArray arr = obj.getJSONArray("item");
				if (arr == null) {
					list = null;
				} else {
					list = new ArrayList<Good>();
					Gson gson = new Gson();
					for (int i = 0; i < arr.length(); i++) {
						JSONObject goodJson = arr.getJSONObject(i);
						Good good = gson.fromJson(goodJson.toString(), Good.class);
						list.add(good);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	/**
	 * 按照价格排序
	 */
	public static final String ORDER_BY_current_price = "current_price";

	/**
	 * 按照已售数量排序
	 */
	public static final String ORDER_BY_buy_count = "buy_count";

	/**
	 * 按照喜欢
	 */
	public static final String ORDER_BY_user_count = "user_count";
}
