/*
 * Fetches the home page goods as groups. Each element of the reply's "item" array becomes a
 * GoodForm, and that element's nested "goods_item" array becomes the list of Good objects set on
 * the form. Any exception, including a group that lacks "goods_item", makes the whole result null.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.IndexGoodParam;
import com.zalvedex.vo.form.GoodForm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IndexApi {
	
	/**
	 * 首页商品列表
	 * @param param
	 * @return 分组商品列表，失败时为 null
	 */
	public static ArrayList<GoodForm> getIndexGoods(IndexGoodParam param){
		ArrayList<GoodForm> result = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "index_list");
		map.put("cate_name", param.getCate_name());
		map.put("city_id", String.valueOf(param.getCity_id()));
		map.put("community_id", String.valueOf(param.getCommunity_id()));
		map.put("page", String.valueOf(param.getPage()));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return result;
		}
		try {
			// No "return" status check is made; any reply holding an "item" array is used.
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return result;
			}
			result = new ArrayList<GoodForm>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// Gson fills only the group's own fields; its goods are parsed separately below
				// and set on the form afterwards.
				GoodForm goodForm = gson.fromJson(json.toString(), GoodForm.class);
				JSONArray goodArray = json.getJSONArray("goods_item");
				ArrayList<Good> goods = new ArrayList<Good>();
				for (int j = 0; j < goodArray.length(); j++) {
					JSONObject goodObject = goodArray.getJSONObject(j);
					Good good = gson.fromJson(goodObject.toString(), Good.class);
					goods.add(good);
				}
				goodForm.setGoods(goods);
				result.add(goodForm);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
