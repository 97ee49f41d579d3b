/*
 * Queries the server for goods lists, score-exchange goods, notice merchants and the category
 * tree, and submits score exchanges. Each call goes through DataProvider.doPost with an "act"
 * value taken from the private constants. Lists are built by mapping each element of the reply's
 * "item" array with Gson and come back null on any failure. The exchange call instead returns a
 * map of "return" and "error" strings. BUY_TYPE_SCORE is the buy type that getScoreGoods sends.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Merchant;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品相关的
 */
public class GoodsData {

	/**
	 * 得到商品列表
	 */
	private static final String GOODS_LIST = "goodslist";

	/**
	 * 得到经营分类
	 */
	private static final String CATE_LIST = "cate_list";

	/**
	 * 得到公告商品
	 */
	private static final String NOTICE_GOODS_LIST = "merchantlist";

	/**
	 * 积分兑换商品
	 */
	private static final String TRANSLATION_SCORE_SHOP = "done_score";

	/**
	 * 按价格排序
	 */
	public static final String ORDER_BUY_PRICE = "current_price";

	/**
	 * 按已售数量排序
	 */
	public static final String ORDER_BUY_COUNT = "buy_count";

	/**
	 * 按喜欢人数排序
	 */
	public static final String ORDER_BUY_USER = "user_count";

	/**
	 * 升序
	 */
	public static final String ORDER_BUY_ASC = "asc";

	/**
	 * 降序
	 */
	public static final String ORDER_BUY_DESC = "desc";

	/**
	 * 获取公告商品
	 * 
	 * @return
	 */
	public static ArrayList<Merchant> getNoticeGoods(int uid, int page) {
		// The notice list reuses the merchant list action with "type" fixed to "info"; only a
		// reply whose "return" is 1 is parsed, and its elements become Merchant objects.
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", NOTICE_GOODS_LIST);
		values.put("type", "info");
		values.put("uid", String.valueOf(uid));
		values.put("page", String.valueOf(page));
		JSONObject obj = DataProvider.doPost(values);
		ArrayList<Merchant> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					list = null;
				} else {
					JSONArray arr = obj.getJSONArray("item");
					if (arr == null) {
						list = null;
					} else {
						list = new ArrayList<Merchant>();
						Gson gson = new Gson();
						for (int i = 0; i < arr.length(); i++) {
							JSONObject merchantJson = arr.getJSONObject(i);
							Merchant merchant = gson.fromJson(merchantJson.toString(),
									Merchant.class);
							list.add(merchant);
						}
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
	 * 查询换购商品列表 
	 * 按城市、社区显示商品
	 * @param city_id
	 * @param cate_id
	 * @param community_id
	 * @param page
	 * @return
	 */
	public static ArrayList<Good> getScoreGoods(int city_id, int cate_id ,int community_id, int page) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", GOODS_LIST);
		// buy_type is always BUY_TYPE_SCORE (1), and every argument is sent as given, so unlike
		// getGoodsList a -1 here reaches the server as "-1".
		values.put("buy_type", String.valueOf(BUY_TYPE_SCORE));
		values.put("cate_id", String.valueOf(cate_id));
		values.put("city_id", String.valueOf(city_id));
		values.put("community_id", String.valueOf(community_id));
		values.put("page", String.valueOf(page));
		JSONObject obj = DataProvider.doPost(values);
		ArrayList<Good> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					list = null;
				} else {
					JSONArray arr = obj.getJSONArray("item");
					if (arr == null) {
						list = null;
					} else {
						list = new ArrayList<Good>();
						Gson gson = new Gson();
						for (int i = 0; i < arr.length(); i++) {
							JSONObject goodJson = arr.getJSONObject(i);
							Good good = gson.fromJson(goodJson.toString(),
									Good.class);
							list.add(good);
						}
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
	 * 积分兑换商品
	 * 
	 * @param uid
	 * @param goods_id
	 * @param add_number
	 * @return
	 */
	public static HashMap<String, String> translationScoreGoods(int uid,
			int goods_id, int add_number) {
		// The result map always holds "return" as "1" or "-1" plus an "error" text, so callers
		// read strings rather than a boolean.
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", TRANSLATION_SCORE_SHOP);
		values.put("uid", String.valueOf(uid));
		values.put("goods_id", String.valueOf(goods_id));
		values.put("add_number", String.valueOf(add_number));
		JSONObject obj = DataProvider.doPost(values);
		HashMap<String, String> res = new HashMap<String, String>();
		if (obj == null) {
			// With no reply, or after an exception, the message is the local failure text;
			// otherwise the server's "error" string is passed through.
			res.put("return", "-1");
			res.put("error", "兑换失败");
		} else {
			try {
				int returnCode = obj.getInt("return");
				if (returnCode != 1) {
					res.put("return", "-1");
					res.put("error", obj.getString("error"));
				} else {
					res.put("return", "1");
					// Success also reads "error", so a code-1 reply lacking that field throws and
					// is reported through the catch as "-1".
					res.put("error", obj.getString("error"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				res.put("return", "-1");
				res.put("error", "兑换失败");
			}
		}
		return res;
	}

	/**
	 * 积分购买
	 */
	public static final int BUY_TYPE_SCORE = 1;

	/**
	 * 默认购买
	 */
	public static final int BUY_TYPE_NORMAL = 0;

	/**
	 * Sent as "cate_type" by getCategories.
	 */
	private static final int CATE_TYPE = 1;

	/**
	 * 获取商品列表
	 * 
	 * @param buy_type
	 *            购买类型
	 * @param order_by
	 *            排序
	 * @param page
	 *            页码
	 * @return
	 */
	public static ArrayList<Good> getGoodsList(int cate_id, int city_id,
			int community_id, int area_id, int store_id, int shop_cate_id,
			String keyword, int buy_type, String order_by, int page, String desc) {
		// Integer filters equal to -1 and null or empty strings are left out of the request, while
		// buy_type is always sent. For example, cate_id 5 with every other number -1 and all
		// strings null sends only act, buy_type and cate_id=5.
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", GOODS_LIST);
		values.put("buy_type", String.valueOf(buy_type));
		if (cate_id != -1) {
			values.put("cate_id", String.valueOf(cate_id));
		}
		if (city_id != -1) {
			values.put("city_id", String.valueOf(city_id));
		}
		if (community_id != -1) {
			values.put("community_id", String.valueOf(community_id));
		}
		if (area_id != -1) {
			values.put("area_id", String.valueOf(area_id));
		}
		if (page != -1) {
			values.put("page", String.valueOf(page));
		}
		if (store_id != -1) {
			values.put("store_id", String.valueOf(store_id));
		}
		if (shop_cate_id != -1) {
			values.put("shop_cate_id", String.valueOf(shop_cate_id));
		}
		if (keyword != null && keyword.length() > 0) {
			values.put("keyword", keyword);
		}
		if (order_by != null && order_by.length() > 0) {
			values.put("order_by", order_by);
		}
		if (desc != null && desc.length() > 0) {
			values.put("desc", desc);
		}
		JSONObject obj = DataProvider.doPost(values);
		ArrayList<Good> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				// No "return" code is checked; the list is built from "item" whenever it is
				// present.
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
	 * 获取所有类别
	 * 
	 * @return
	 */
	public static ArrayList<Category> getCategories() {
		// Builds a category tree from the nested "child" arrays, reusing obj for each node while
		// walking.
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", CATE_LIST);
		values.put("cate_type", String.valueOf(CATE_TYPE));
		JSONObject obj = DataProvider.doPost(values);
		ArrayList<Category> list = null;
		if (obj == null) {
			list = null;
		} else {
			try {
				JSONArray arr = obj.getJSONArray("item");
				if (arr == null) {
					list = null;
				} else {
					list = new ArrayList<Category>();
					Gson gson = new Gson();
					for (int i = 0; i < arr.length(); i++) {
						obj = arr.getJSONObject(i);
						Category category = gson.fromJson(obj.toString(),
								Category.class);
						// A missing "child" key on a top-level or second-level node makes
						// getJSONArray throw, which discards the whole tree.
						JSONArray childArray = obj.getJSONArray("child");
						ArrayList<Category> childs = new ArrayList<Category>();
						if (childArray != null && childArray.length() > 0) {
							for (int j = 0; j < childArray.length(); j++) {
								obj = childArray.getJSONObject(j);
								Category child = gson.fromJson(obj.toString(),
										Category.class);
								JSONArray thirdArray = obj
										.getJSONArray("child");
								// thirdChilds stays null when the third-level array is empty, so
								// such a second-level Category receives null from setChild, while
								// each top-level Category receives a list, possibly empty.
								ArrayList<Category> thirdChilds = null;
								if (thirdArray != null
										&& thirdArray.length() > 0) {
									thirdChilds = new ArrayList<Category>();
									for (int k = 0; k < thirdArray.length(); k++) {
										Category third = gson.fromJson(
												thirdArray.getJSONObject(k)
														.toString(),
												Category.class);
										// Third-level nodes are parsed without this loop reading
										// their own "child" arrays.
										thirdChilds.add(third);
									}
								}
								child.setChild(thirdChilds);
								childs.add(child);
							}
						}
						category.setChild(childs);
						list.add(category);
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
