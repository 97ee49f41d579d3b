/*
 * Adds, removes and lists the user's favorite goods and shops through DataProvider.doPost. Each
 * call builds a parameter map in which "act" picks goods ("mycollect") or shops
 * ("mycollectstore"). For changes, "fun" picks add or delete; listing sends no "fun". Change calls
 * turn the reply's "return" code into a boolean. List calls map each element of the reply's "item"
 * array to a Good or Shop with Gson and return null on any failure. The paged overloads differ
 * only by adding "page" and "page_size".
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */
public class FavoriteData {

	/**
	 * 收藏动作
	 */
	private static final String FAVORITE_GOODS_LIST = "mycollect";

	/**
	 * Sent as the "fun" value together with either list constant as "act", so one value serves
	 * both goods and shops; FAVORITE_DEL below does the same for removal.
	 */
	private static final String FAVORITE_ADD = "addcollect";

	private static final String FAVORITE_DEL = "delcollect";

	/**
	 * 店铺收藏
	 */
	private static final String FAVORITE_SHOPS_LIST = "mycollectstore";

	/**
	 * 收藏商品
	 * 
	 * @param uid
	 * @param deal_id
	 * @return
	 */
	public static boolean addFavoriteGood(int uid, int deal_id) {
		// Success only when the reply is non-null and its integer "return" field is 1; a
		// JSONException from a missing or non-numeric field is printed and yields false.
		boolean success = false;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_GOODS_LIST);
		hashMap.put("fun", FAVORITE_ADD);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("deal_id", String.valueOf(deal_id));
		JSONObject obj = DataProvider.doPost(hashMap);
		if (obj != null) {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode == 1) {
					success = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	public static boolean delFavoriteGood(int uid, int deal_id) {
		// Same request as addFavoriteGood except that "fun" is the delete value; the goods id goes
		// under the key "deal_id", not "goods_id".
		boolean success = false;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_GOODS_LIST);
		hashMap.put("fun", FAVORITE_DEL);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("deal_id", String.valueOf(deal_id));
		JSONObject obj = DataProvider.doPost(hashMap);
		if (obj != null) {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode == 1) {
					success = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * 收藏店铺
	 * 
	 * @param uid
	 * @param store_id
	 * @return
	 */
	public static boolean addFavoriteShop(int uid, int store_id) {
		// Shop requests use "store_id" instead of "deal_id"; the result rules match
		// addFavoriteGood.
		boolean success = false;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_SHOPS_LIST);
		hashMap.put("fun", FAVORITE_ADD);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("store_id", String.valueOf(store_id));
		JSONObject obj = DataProvider.doPost(hashMap);
		if (obj != null) {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode == 1) {
					success = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Mirror of addFavoriteShop, with the delete value for "fun".
	 */
	public static boolean delFavoriteShop(int uid, int store_id) {
		boolean success = false;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_SHOPS_LIST);
		hashMap.put("fun", FAVORITE_DEL);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("store_id", String.valueOf(store_id));
		JSONObject obj = DataProvider.doPost(hashMap);
		if (obj != null) {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode == 1) {
					success = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * With no "fun" key, the goods "act" lists favorites instead of changing them; no paging
	 * parameters are sent here.
	 */
	public static ArrayList<Good> getFavoriteGoodsList(int uid) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_GOODS_LIST);
		hashMap.put("uid", String.valueOf(uid));
		JSONObject obj = DataProvider.doPost(hashMap);
		ArrayList<Good> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				// Null comes back for a missing reply, a code other than 1 or any JSONException.
				// An "item" of [] gives an empty ArrayList, so callers can tell failure (null)
				// from an empty favorites list.
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					list = null;
				} else {
					// org.json's getJSONArray throws when "item" is absent or not an array, so
					// that case reaches the catch and yields null.
					JSONArray goodsArray = obj.getJSONArray("item");
					if (goodsArray == null) {
						list = null;
					} else {
						Gson gson = new Gson();
						list = new ArrayList<Good>();
						// Each element is turned back into a string for Gson, which fills Good
						// fields by matching JSON names; a non-object element throws and discards
						// the partial list.
						for (int i = 0; i < goodsArray.length(); i++) {
							JSONObject goodJson = goodsArray.getJSONObject(i);
							Good good = gson.fromJson(goodJson.toString(),
									Good.class);
							list.add(good);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	/**
	 * Adds "page" and "page_size" to the request as given; for example, page 2 with pageSize 10 is
	 * sent as "2" and "10".
	 */
	public static ArrayList<Good> getFavoriteGoodsList(int uid, int page,
			int pageSize) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_GOODS_LIST);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("page", String.valueOf(page));
		hashMap.put("page_size", String.valueOf(pageSize));
		JSONObject obj = DataProvider.doPost(hashMap);
		ArrayList<Good> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					list = null;
				} else {
					JSONArray goodsArray = obj.getJSONArray("item");
					if (goodsArray == null) {
						list = null;
					} else {
						Gson gson = new Gson();
						list = new ArrayList<Good>();
						for (int i = 0; i < goodsArray.length(); i++) {
							JSONObject goodJson = goodsArray.getJSONObject(i);
							Good good = gson.fromJson(goodJson.toString(),
									Good.class);
							list.add(good);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	/**
	 * Uses the shop "act" and parses each "item" element into a Shop; null and empty results
	 * follow getFavoriteGoodsList.
	 */
	public static ArrayList<Shop> getFavoriteShopsList(int uid) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_SHOPS_LIST);
		hashMap.put("uid", String.valueOf(uid));
		JSONObject obj = DataProvider.doPost(hashMap);
		ArrayList<Shop> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					list = null;
				} else {
					JSONArray shopsArray = obj.getJSONArray("item");
					if (shopsArray == null) {
						list = null;
					} else {
						Gson gson = new Gson();
						list = new ArrayList<Shop>();
						for (int i = 0; i < shopsArray.length(); i++) {
							JSONObject shopJson = shopsArray.getJSONObject(i);
							Shop shop = gson.fromJson(shopJson.toString(),
									Shop.class);
							list.add(shop);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	/**
	 * Paged form of getFavoriteShopsList, with the same "page" and "page_size" keys as the goods
	 * overload.
	 */
	public static ArrayList<Shop> getFavoriteShopsList(int uid, int page,
			int pageSize) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", FAVORITE_SHOPS_LIST);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("page", String.valueOf(page));
		hashMap.put("page_size", String.valueOf(pageSize));
		JSONObject obj = DataProvider.doPost(hashMap);
		ArrayList<Shop> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					list = null;
				} else {
					JSONArray shopsArray = obj.getJSONArray("item");
					if (shopsArray == null) {
						list = null;
					} else {
						Gson gson = new Gson();
						list = new ArrayList<Shop>();
						for (int i = 0; i < shopsArray.length(); i++) {
							JSONObject shopJson = shopsArray.getJSONObject(i);
							Shop shop = gson.fromJson(shopJson.toString(),
									Shop.class);
							list.add(shop);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

}
