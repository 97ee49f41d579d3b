// Part of the stand-in server (see StubServer): the search screen's hot and suggested keywords, the goods
// list (by category, keyword and community, sorted and paged) and the shop list (by kind, keyword, delivery and
// distance), from the seed tables (shops, goods, categories) and the users' favourite shops (store_collects).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GoodsShopOps {

	/** Keywords in one hot or suggestion list. */
	private static final int KEYWORDS = 10;

	private GoodsShopOps() {
	}

	static void register(final Map<String, StubServer.Op> ops) {
		// search_hot: type goods|supplier -> item: the names of the best-selling goods, or of the shops
		// that sell the most
		ops.put("search_hot", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> rows = "supplier".equals(request.get("type")) ? store.all("shops") : store.all("goods");
				final boolean shops = "supplier".equals(request.get("type"));
				final Map<JsonObject, Integer> sales = new LinkedHashMap<JsonObject, Integer>();
				for (JsonObject row : rows) {
					sales.put(row, shops ? sold(store, row) : Ops.number(row, "buy_count"));
				}
				Collections.sort(rows, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return sales.get(b) - sales.get(a);
					}
				});
				return names(rows);
			}
		});
		// search_suggest: keyword, type goods|supplier, [community_id] -> item: the goods or shop names that
		// hold the keyword
		ops.put("search_suggest", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String keyword = request.get("keyword", "");
				boolean shops = "supplier".equals(request.get("type"));
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject row : store.all(shops ? "shops" : "goods")) {
					JsonObject shop = shops ? row : store.find("shops", "id", Ops.text(row, "store_id"));
					if (keyword.length() > 0 && Ops.text(row, "name").contains(keyword) && ShopOps.inPlace(shop, request)) {
						found.add(row);
					}
				}
				return names(found);
			}
		});
		// goods_search: the fields of goodslist (cate_id, keyword, community_id, order_by, desc, page,
		// pagesize) -> item: goods with their shop's delivery time (ship_time) and the discount and gift flags
		ops.put("goods_search", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject reply = (JsonObject) ops.get("goodslist").run(request, store);
				for (JsonElement item : reply.getAsJsonArray("item")) {
					JsonObject goods = item.getAsJsonObject();
					JsonObject shop = store.find("shops", "id", Ops.text(goods, "store_id"));
					goods.addProperty("ship_time", Ops.text(shop, "ship_time"));
					goods.addProperty("is_goods_discount", discounted(goods) ? "1" : "0");
					goods.addProperty("is_shop_discount", discountCount(store, shop) > 0 ? "1" : "0");
					// The seed has no gifts.
					goods.addProperty("is_goods_gift", "0");
					goods.addProperty("is_shop_gift", "0");
				}
				return reply;
			}
		});
		// shop_search: city_id, area_id, community_id, cate_name, keyword (in the name or address), type_id (a shop
		// kind or a goods category), is_delivery (1, 0; -1 all), [uid], [page] -> return, info, cat_name, and the
		// shops (vo.NewShopItem) under both "item" (ShopApi.searchShops) and "shops" (RequestFactory's
		// createShopListRequest); nearest the community first when one is given, with distance
		ops.put("shop_search", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String cateName = request.get("cate_name", "");
				String keyword = request.get("keyword", "");
				String typeId = request.get("type_id");
				String delivery = request.get("is_delivery", "-1");
				JsonObject community = store.find("communities", "id", request.get("community_id", ""));
				final Map<JsonObject, Double> km = new LinkedHashMap<JsonObject, Double>();
				for (JsonObject shop : store.all("shops")) {
					if (ShopOps.inPlace(shop, request)
							&& (cateName.length() == 0 || cateName.equals(Ops.text(shop, "cate_name")))
							&& (Ops.text(shop, "name").contains(keyword) || Ops.text(shop, "address").contains(keyword))
							&& (!Ops.given(typeId) || ofKind(store, shop, typeId))
							&& (!(delivery.equals("0") || delivery.equals("1")) || delivery.equals(Ops.text(shop, "is_delivery")))) {
						km.put(shop, community == null ? 0 : RegionOps.distance(shop, Ops.decimal(community, "ypoint")
								.doubleValue(), Ops.decimal(community, "xpoint").doubleValue()));
					}
				}
				List<JsonObject> found = new ArrayList<JsonObject>(km.keySet());
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(km.get(a), km.get(b));
					}
				});
				List<JsonObject> items = new ArrayList<JsonObject>();
				for (JsonObject shop : Ops.page(found, request, 10)) {
					JsonObject item = shopItem(store, shop, request.get("uid", ""));
					item.addProperty("distance", community == null ? "" : RegionOps.distanceLabel(km.get(shop)));
					items.add(item);
				}
				JsonObject reply = Ops.items(items);
				reply.add("shops", Ops.array(items));
				JsonObject kind = Ops.given(typeId) ? store.find("categories", "id", typeId) : null;
				if (kind != null) {
					reply.add("cat_name", kind.get("name"));
				} else if (cateName.length() > 0) {
					reply.addProperty("cat_name", cateName);
				}
				return reply;
			}
		});
	}

	/**
	 * A shop as the shop lists show it (vo.NewShopItem): promotion flags and labels from its goods, its
	 * delivery time while it is open, and has_collect for uid.
	 */
	static JsonObject shopItem(Store store, JsonObject shop, String uid) {
		JsonObject item = ShopOps.view(store, shop, uid);
		item.remove("photos");
		item.remove("community_ids");
		List<JsonObject> goods = store.where("goods", "store_id", Ops.text(shop, "id"));
		int discounts = discountCount(store, shop);
		item.addProperty("shop_discount", discounts > 0 ? "1" : "0");
		// The seed has no gifts or order-count offers.
		item.addProperty("gift", "0");
		item.addProperty("order_count_action", "0");
		item.addProperty("promotions", discounts > 0 ? "<font color='#ff6600'>" + discounts + "</font>件商品特价" : "");
		item.addProperty("promotional_information", discounts > 0 ? discounts + "件商品特价" : "");
		item.addProperty("sales_new_label", "月售<font color='#ff6600'>" + sold(store, shop) + "</font>单");
		item.addProperty("ship_time_label", isOpen(shop) ? Ops.text(shop, "ship_time") + "分钟送达" : "");
		item.addProperty("all_product_total", String.valueOf(goods.size()));
		item.addProperty("member_total", String.valueOf(store.where("store_collects", "store_id", Ops.text(shop, "id")).size()));
		item.addProperty("discount_product_total", String.valueOf(discounts));
		item.addProperty("dispatching_speed", Ops.text(shop, "dispatching_speed"));
		item.addProperty("id", Ops.text(shop, "id"));
		return item;
	}

	/** {return 1, info, item: [names]}: the rows' names, each once, at most KEYWORDS. */
	private static JsonObject names(List<JsonObject> rows) {
		Set<String> names = new LinkedHashSet<String>();
		for (JsonObject row : rows) {
			if (names.size() < KEYWORDS) {
				names.add(Ops.text(row, "name"));
			}
		}
		JsonArray item = new JsonArray();
		for (String name : names) {
			item.add(name);
		}
		return Ops.ret(1, "", item);
	}

	/** The goods the shop sold: the sum of its goods' buy_count. */
	private static int sold(Store store, JsonObject shop) {
		int sum = 0;
		for (JsonObject goods : store.where("goods", "store_id", Ops.text(shop, "id"))) {
			sum += Ops.number(goods, "buy_count");
		}
		return sum;
	}

	private static boolean discounted(JsonObject goods) {
		return Ops.decimal(goods, "origin_price").compareTo(Ops.decimal(goods, "current_price")) > 0;
	}

	private static int discountCount(Store store, JsonObject shop) {
		int count = 0;
		for (JsonObject goods : store.where("goods", "store_id", Ops.text(shop, "id"))) {
			if (discounted(goods)) {
				count++;
			}
		}
		return count;
	}

	/** Whether the shop is of the kind, or sells goods of the category (or of one below it). */
	private static boolean ofKind(Store store, JsonObject shop, String typeId) {
		if (typeId.equals(Ops.text(shop, "cate_id"))) {
			return true;
		}
		for (JsonObject goods : store.where("goods", "store_id", Ops.text(shop, "id"))) {
			if (GoodsOps.inCategory(store, goods, shop, typeId)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the time of day now lies between the shop's open_time and close_time ("HH:mm"). */
	private static boolean isOpen(JsonObject shop) {
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		return now.compareTo(Ops.text(shop, "open_time")) >= 0 && now.compareTo(Ops.text(shop, "close_time")) < 0;
	}
}
