/*
 * Reads and updates shop data on the server. It adds a shop to favourites or to new-item notices,
 * fetches one shop's details, lists shops by community, search filters or position, and lists
 * categories. Each method fills a string parameter map, with "act" picking the server action,
 * posts it through DataProvider and maps the JSON reply with Gson. The two write calls return true
 * only when "return" is 1. The list calls return null on a null reply, on a "return" other than 1
 * where that field is checked, or on any JSON error. Categories are built in two levels, each top
 * entry carrying its "child" entries.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Shop;
import com.zalvedex.vo.ShopSearchParam;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家资料查询
 */

public class ShopData {
	
	/**
	 * 列表
	 */
	private static final String SHOP_LIST = "storelist";
	/**
	 * 详情
	 */
	private static final String SHOP_DETAIL = "storeview";
	
	/**
	 * Action names for nearby shops and for the category list, sent as "act".
	 */
	private static final String NEARBY_SHOP_LIST = "nearbystore";
	
	private static final String CATE_LIST = "cate_list";
	/**
	 * 分类型 --- 商家
	 */
	public static final int CATE_TYPE_shop = 0;
	/**
	 * 分类型 --- 商品
	 */
	public static final int CATE_TYPE_good = 1;
	/**
	 * 分类型 --- 店铺商品
	 */
	public static final int CATE_TYPE_shop_good = 2;
	
	/**
	 * 添加中间数据 --- 收藏夹
	 */
	public static boolean doActionCollect(int store_id,int uid){
		// Stays false for a null reply or a "return" other than 1. It also stays false for any
		// exception, which is swallowed without being logged.
		boolean result = false;
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", "mycollectstore");
		params.put("store_id", String.valueOf(store_id));
		params.put("uid", String.valueOf(uid));
		// "fun" selects the add operation within the mycollectstore action.
		params.put("fun", "addcollect");
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return result;
		try {
			int res = resultObj.getInt("return");
			if(res == 1)
				return true;
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 添加中间数据 --- 上新通知
	 */
	public static boolean doActionNotice(int store_id,int uid){
		// Reply handling matches doActionCollect; here the add operation is chosen by "type"
		// rather than "fun".
		boolean result = false;
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", "merchantitem");
		params.put("store_id", String.valueOf(store_id));
		params.put("uid", String.valueOf(uid));
		params.put("type", "add");
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return result;
		try {
			int res = resultObj.getInt("return");
			if(res == 1)
				return true;
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Maps the whole reply to a Shop without reading "return" and without a try block. A failure
	 * reply therefore still yields a Shop built from whatever keys it has.
	 */
	public static Shop getShopDetail(int store_id){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", SHOP_DETAIL);
		params.put("store_id", String.valueOf(store_id));
		params.put("photos", "1");//需要显示的图片列表
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		Gson gson = new Gson();
		Shop item = gson.fromJson(resultObj.toString(),Shop.class);
		return item;
	}
	
	/**
	 * 通过社区id获取对应商家
	 */
	public static ArrayList<Shop> getShopListByCommunityId(int community_id){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", SHOP_LIST);
		// City and area go as "0", and category and keyword as empty strings, so the community id
		// is the only specific filter in this request.
		params.put("city_id", "0");// 市
		params.put("area_id", "0");// 区
		params.put("community_id", String.valueOf(community_id));// 社区
		params.put("cate_name", "");// 商店类目
		params.put("keyword", "");// 商铺关键字
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			if(res != 1)
				return null;
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Shop> shops = new ArrayList<Shop>();
			for(int i = 0;i < jarr.length();i++){
				JSONObject resultSub = jarr.getJSONObject(i);
				Shop shop = gson.fromJson(resultSub.toString(), Shop.class);
				shops.add(shop);
			}
			return shops;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取店铺列表
	 */
	public static ArrayList<Shop> getShopList(ShopSearchParam ssparam,int page){
		// ssparam must be non-null; its city, area and community ids, category name and keyword
		// are all copied into the request.
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", SHOP_LIST);
		params.put("city_id", String.valueOf(ssparam.getCity_id()));// 市
		params.put("area_id", String.valueOf(ssparam.getArea_id()));// 区
		// page goes as decimal text, so 3 becomes "3"; unlike getShopListByCommunityId, this call
		// is paged.
		params.put("page", String.valueOf(page));
		params.put("community_id", String.valueOf(ssparam.getCommunity_id()));// 社区
		params.put("cate_name", ssparam.getCate_name());// 商店类目
		params.put("keyword", ssparam.getKeyword());// 商铺关键字
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			if(res != 1)
				return null;
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Shop> shops = new ArrayList<Shop>();
			for(int i = 0;i < jarr.length();i++){
				JSONObject resultSub = jarr.getJSONObject(i);
				Shop shop = gson.fromJson(resultSub.toString(), Shop.class);
				shops.add(shop);
			}
			return shops;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 首页 --- 附近商家
	 */
	public static ArrayList<Shop> getNearbyShopList(double latitude, double longitude){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", NEARBY_SHOP_LIST);
		// The coordinate keys carry an m_ prefix here, unlike the latitude and longitude keys in
		// PositionData.getArea.
		params.put("m_latitude", String.valueOf(latitude));// 纬度
		params.put("m_longitude", String.valueOf(longitude));// 经度
		
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			if(res != 1)
				return null;
			// As with the other list calls, a reply whose "return" is 1 but has no "item" key
			// throws, and the method returns null.
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Shop> shops = new ArrayList<Shop>();
			for(int i = 0;i < jarr.length();i++){
				JSONObject resultSub = jarr.getJSONObject(i);
				Shop shop = gson.fromJson(resultSub.toString(), Shop.class);
				shops.add(shop);
			}
			return shops;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 首页 --- 附近商家 --- 分页
	 */
	public static ArrayList<Shop> getNearbyShopList(double latitude, double longitude,int page){
		// Matches the unpaged overload except that a page field is added.
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", NEARBY_SHOP_LIST);
		params.put("m_latitude", String.valueOf(latitude));// 纬度
		params.put("m_longitude", String.valueOf(longitude));// 经度
		params.put("page", String.valueOf(page));
		
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			if(res != 1)
				return null;
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Shop> shops = new ArrayList<Shop>();
			for(int i = 0;i < jarr.length();i++){
				JSONObject resultSub = jarr.getJSONObject(i);
				Shop shop = gson.fromJson(resultSub.toString(), Shop.class);
				shops.add(shop);
			}
			return shops;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 分类列表
	 */
	public static ArrayList<Category> getCategories(int cate_type){
		// The CATE_TYPE constants give 0 for shops, 1 for goods and 2 for shop goods as values for
		// this field; "return" is not checked here.
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", CATE_LIST);
		params.put("cate_type", String.valueOf(cate_type));
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			ArrayList<Category> categories = new ArrayList<Category>();
			Gson gson = new Gson();
			for(int i = 0;i < jarr.length();i++){
				JSONObject resultSub = jarr.getJSONObject(i);
				Category category = gson.fromJson(resultSub.toString(), Category.class);
				// A top entry without a "child" key throws, and because the catch takes any
				// Exception, the whole call returns null.
				JSONArray childArray = resultSub.getJSONArray("child");
				// Stays null when "child" is empty, so a category without children gets a null
				// child list, not an empty one.
				ArrayList<Category> sub_categories = null;
				if(childArray != null && childArray.length() > 0){
					sub_categories = new ArrayList<Category>();
					for(int j = 0;j < childArray.length();j++){
						JSONObject childJson = childArray.getJSONObject(j);
						Category sub_category = gson.fromJson(childJson.toString(), Category.class);
						sub_categories.add(sub_category);
					}
				}
				// The child list built here is set on the category after the Gson mapping.
				category.setChild(sub_categories);
				categories.add(category);
			}
			return categories;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 分类列表
	 */
	public static ArrayList<Category> getCategories(int store_id,int cate_type){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", CATE_LIST);
		// Differs from the other overload only by also sending store_id; the parsing, including
		// the null-child rule, is the same.
		params.put("store_id", String.valueOf(store_id));
		params.put("cate_type", String.valueOf(cate_type));
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			ArrayList<Category> categories = new ArrayList<Category>();
			Gson gson = new Gson();
			for(int i = 0;i < jarr.length();i++){
				JSONObject resultSub = jarr.getJSONObject(i);
				Category category = gson.fromJson(resultSub.toString(), Category.class);
				JSONArray childArray = resultSub.getJSONArray("child");
				ArrayList<Category> sub_categories = null;
				if(childArray != null && childArray.length() > 0){
					sub_categories = new ArrayList<Category>();
					for(int j = 0;j < childArray.length();j++){
						JSONObject childJson = childArray.getJSONObject(j);
						Category sub_category = gson.fromJson(childJson.toString(), Category.class);
						sub_categories.add(sub_category);
					}
				}
				category.setChild(sub_categories);
				categories.add(category);
			}
			return categories;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
