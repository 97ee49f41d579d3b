/*
 * Loads the home page goods groups for a category name, city, community and page. The reply's
 * "item" array holds groups that Gson maps to GoodForm. Each group's nested "goods_item" array is
 * mapped to Good objects and attached with setGoods. Any failure returns null.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.IndexGoodParam;
import com.zalvedex.vo.form.GoodForm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页提交数据
 */
public class GoodFormData {

	/**
	 * 得到首页数据
	 */
	private static final String GOODS_INDEX = "index_list";

	/**
	 * 获取首页商品
	 * 
	 * @param igparam
	 * @return
	 */
	public static ArrayList<GoodForm> getIndexGoods(IndexGoodParam igparam) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", GOODS_INDEX);
		values.put("cate_name", igparam.getCate_name());
		values.put("city_id", String.valueOf(igparam.getCity_id()));
		values.put("community_id", String.valueOf(igparam.getCommunity_id()));
		values.put("page", String.valueOf(igparam.getPage()));
		JSONObject obj = DataProvider.doPost(values);
		ArrayList<GoodForm> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				// No "return" code is checked here; a missing "item" array throws and ends in the
				// catch with null.
				JSONArray arr = obj.getJSONArray("item");
				if (arr == null) {
					list = null;
				} else {
					list = new ArrayList<GoodForm>();
					Gson gson = new Gson();
					for (int i = 0; i < arr.length(); i++) {
						// obj is reused for each group because the top-level reply is no longer
						// needed; a group without "goods_item" throws and discards the whole list.
						obj = arr.getJSONObject(i);
						GoodForm goodForm = gson.fromJson(obj.toString(),
								GoodForm.class);
						JSONArray goodsItems = obj.getJSONArray("goods_item");
						ArrayList<Good> goods = new ArrayList<Good>();
						for (int j = 0; j < goodsItems.length(); j++) {
							JSONObject goodJson = goodsItems.getJSONObject(j);
							Good good = gson.fromJson(goodJson.toString(),
									Good.class);
							goods.add(good);
						}
						goodForm.setGoods(goods);
						list.add(goodForm);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

}
