/*
 * Fetches shops and categories and records a user's actions on a store. Each method posts an "act"
 * parameter map through DataProvider and reads the JSON reply. Store lists and categories come
 * back as Gson-mapped lists, or null when the reply is missing or fails to parse; the store lists
 * also give null for a return code other than 1. searchShops differs: it maps the whole reply onto
 * NewShop and always returns a value with a non-null item list. The two boolean calls report true
 * only for a return code of 1.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.NewShop;
import com.zalvedex.vo.NewShopItem;
import com.zalvedex.vo.Shop;
import com.zalvedex.vo.ShopSearchParam;

import java.util.ArrayList;
import java.util.HashMap;

import com.zalvedex.utils.DataProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShopApi {

	public static ArrayList<Shop> getStoreList(int community_id) {
		ArrayList<Shop> arr = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "storelist");
		// City, area, category and keyword go out as fixed empty defaults and no page is sent, so
		// only the community narrows the list.
		params.put("city_id", "0");
		params.put("area_id", "0");
		params.put("community_id", String.valueOf(community_id));
		params.put("cate_name", "");
		params.put("keyword", "");
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) { 
			try {
				if (jo.getInt("return") == 1) {
					JSONArray jsonArray = jo.getJSONArray("item");
					if (jsonArray != null) {
						Gson gson = new Gson();
						arr = new ArrayList<Shop>();
						for (int i = 0 ;i<jsonArray.length();i++) {
							arr.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), Shop.class));
						}
						
					}
                }
			} catch (JSONException e) {
				e.printStackTrace();
				arr = null;
			}
		}
		return arr;
	}
	
	public static ArrayList<Shop> searchStores(ShopSearchParam shopSearchParam, int page) {
		ArrayList<Shop> arr = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "storelist");
		params.put("city_id", String.valueOf(shopSearchParam.getCity_id()));
		params.put("area_id", String.valueOf(shopSearchParam.getArea_id()));
		params.put("page", String.valueOf(page));
		params.put("community_id", String.valueOf(shopSearchParam.getCommunity_id()));
		// cate_name and keyword are put as they are, null included, whereas searchShops leaves
		// unset values out.
		params.put("cate_name", shopSearchParam.getCate_name());
		params.put("keyword", shopSearchParam.getKeyword());
		
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				if (jo.getInt("return") == 1) {
					JSONArray jsonArray = jo.getJSONArray("item");
					if (jsonArray != null) {
						Gson gson = new Gson();
						arr = new ArrayList<Shop>();
						for (int i = 0 ;i<jsonArray.length();i++) {
							arr.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), Shop.class));
						}
						
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				arr = null;
			}
		}
		return arr;
	}
	
	/**
	 * 商家搜索：one page of the shops that match the search; never null (no reply gives no shops).
	 * Unset fields of the search are left out of the request.
	 */
	public static NewShop searchShops(ShopSearchParam searchParam, int page) {
		NewShop shop = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "shop_search");
		// The three ids are always sent, because String.valueOf turns any value into text; only
		// the string fields pass through putIfSet.
		params.put("city_id", String.valueOf(searchParam.getCity_id()));
		params.put("area_id", String.valueOf(searchParam.getArea_id()));
		params.put("community_id", String.valueOf(searchParam.getCommunity_id()));
		putIfSet(params, "cate_name", searchParam.getCate_name());
		putIfSet(params, "keyword", searchParam.getKeyword());
		putIfSet(params, "type_id", searchParam.getType_id());
		putIfSet(params, "is_delivery", searchParam.getIs_delivery());
		putIfSet(params, "pointx", searchParam.getPointx());
		putIfSet(params, "api_version", searchParam.getApi_version());
		params.put("page", String.valueOf(page));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				if (jo.getInt("return") == 1) {
					shop = new Gson().fromJson(jo.toString(), NewShop.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (shop == null) {
			shop = new NewShop();
		}
		// Gson leaves item null when the reply has no item array, so an empty list is put in and
		// callers can iterate without checks.
		if (shop.getItem() == null) {
			shop.setItem(new ArrayList<NewShopItem>());
		}
		return shop;
	}

	private static void putIfSet(HashMap<String, String> params, String key, String value) {
		// Only null counts as unset: an empty string is still sent as a value.
		if (value != null) {
			params.put(key, value);
		}
	}
	
	public static boolean collectStore(int store_id, String uid) {
		boolean ret = false;
		HashMap<String ,String> params = new HashMap<String, String>();
		params.put("act", "mycollectstore");
		params.put("store_id", String.valueOf(store_id));
		params.put("uid", String.valueOf(uid));
		params.put("fun", "addcollect");
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				// True only for a return of exactly 1; any exception, not just a JSON one, is
				// swallowed without a log and leaves false.
				if (jo.getInt("return") == 1) {
					ret = true;
				}
			} catch (Exception e) {

			}
		}
		return ret;
	}
	
	public static ArrayList<Category> getCategories(int cate_type) {
		ArrayList<Category> arr = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "cate_list");
		params.put("cate_type", String.valueOf(cate_type));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) { 
			try {
				// No return code is checked: any reply holding an "item" array is parsed.
				JSONArray jsonArray = jo.getJSONArray("item");
				if (jsonArray != null) {
					arr = new ArrayList<Category>();
					Gson gson = new Gson();
					for (int i=0; i<jsonArray.length(); i++) {
						JSONObject categoryJson = jsonArray.getJSONObject(i);
						Category category = gson.fromJson(categoryJson.toString(), Category.class);
						// Every category must have a "child" array, or getJSONArray throws and the
						// whole result becomes null; an empty array leaves child null rather than
						// an empty list.
						JSONArray childArray = categoryJson.getJSONArray("child");
						ArrayList<Category> child = null;
						if (childArray != null && childArray.length() > 0) {
							child = new ArrayList<Category>();
							for (int j=0; j<childArray.length(); j++) {
								JSONObject childJson = childArray.getJSONObject(j);
								child.add(gson.fromJson(childJson.toString(), Category.class));
							}
						}
						category.setChild(child);
						arr.add(category);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				arr = null;
			}
		}
		return arr;
	}
	
	public static boolean addMerchantItem(int store_id, String uid) {
		boolean ret = false;
		HashMap<String ,String> params = new HashMap<String, String>();
		params.put("act", "merchantitem");
		params.put("store_id", String.valueOf(store_id));
		params.put("uid", String.valueOf(uid));
		// Reply handling matches collectStore: true only when return is 1, and any exception
		// quietly gives false.
		params.put("type", "add");
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				if (jo.getInt("return") == 1) {
					ret = true;
				}
			} catch (Exception e) {

			}
		}
		return ret;
	}
	
	public static ArrayList<Category> getStoreCategories(int store_id) {
		ArrayList<Category> arr = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "cate_list");
		params.put("store_id", String.valueOf(store_id));
		// The request is the same cate_list as in getCategories, with cate_type fixed at 2 and the
		// store id added. The reply is parsed the same way, so a missing child array again nulls
		// the whole list.
		params.put("cate_type", String.valueOf(2));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) { 
			try {
				JSONArray jsonArray = jo.getJSONArray("item");
				if (jsonArray != null) {
					arr = new ArrayList<Category>();
					Gson gson = new Gson();
					for (int i=0; i<jsonArray.length(); i++) {
						JSONObject categoryJson = jsonArray.getJSONObject(i);
						Category category = gson.fromJson(categoryJson.toString(), Category.class);
						JSONArray childArray = categoryJson.getJSONArray("child");
						ArrayList<Category> child = null;
						if (childArray != null && childArray.length() > 0) {
							child = new ArrayList<Category>();
							for (int j=0; j<childArray.length(); j++) {
								JSONObject childJson = childArray.getJSONObject(j);
								child.add(gson.fromJson(childJson.toString(), Category.class));
							}
						}
						category.setChild(child);
						arr.add(category);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				arr = null;
			}
		}
		return arr;
	}
}
