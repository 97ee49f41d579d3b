// Part of the stand-in server (see StubServer): the main screen's tabs. The home page (ads of type "index",
// the running flash sale, the shop kinds with their counts, the popup ad of type "popup"), its prompts and
// click events ("click_events"), the promotions of the seed table "activities" (each runs until its end_time),
// the goods categories of the category tab, and the shop search's categories and the shop detail of the shop
// screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeOps {

	/** The shop kinds (seed categories of cate_type 0) that the home page shows in their own tiles. */
	private static final String FOODS = "1";
	private static final String SUPERMARKET = "2";

	private HomeOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// index: city_id, area_id, community_id, [uid] -> item: {advs, scramble, supplier_type: {foods, supermarket,
		// other}, action_num, ad: {is_display, ad_banner, ad_url}}
		ops.put("index", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String city = request.get("city_id");
				JsonArray advs = new JsonArray();
				for (JsonObject ad : store.where("ads", "type", "index")) {
					if (!Ops.given(city) || city.equals(Ops.text(ad, "city_id"))) {
						advs.add(ad);
					}
				}
				List<JsonObject> running = running(store, request);
				JsonObject scramble = new JsonObject();
				for (JsonObject action : running) {
					if ("1".equals(Ops.text(action, "action_type"))) {
						scramble = action;
						break;
					}
				}
				JsonObject kinds = new JsonObject();
				JsonArray other = new JsonArray();
				for (JsonObject cate : store.where("categories", "cate_type", "0")) {
					String id = Ops.text(cate, "id");
					if (id.equals(FOODS)) {
						kinds.add("foods", kind(store, cate, request));
					} else if (id.equals(SUPERMARKET)) {
						kinds.add("supermarket", kind(store, cate, request));
					} else if (Ops.number(cate, "pid") == 0) {
						other.add(kind(store, cate, request));
					}
				}
				kinds.add("other", other);
				JsonObject ad = new JsonObject();
				ad.addProperty("is_display", "0");
				for (JsonObject popup : store.where("ads", "type", "popup")) {
					if (!Ops.given(city) || city.equals(Ops.text(popup, "city_id"))) {
						ad.addProperty("is_display", "1");
						ad.add("ad_banner", popup.get("img"));
						ad.add("ad_url", popup.get("url"));
						break;
					}
				}
				JsonObject item = new JsonObject();
				item.add("advs", advs);
				item.add("scramble", scramble);
				item.add("supplier_type", kinds);
				item.addProperty("action_num", String.valueOf(running.size()));
				item.add("ad", ad);
				return Ops.ret(1, "", item);
			}
		});
		// index_message: [uid], city_id, community_id -> unread_messages (the new goods of the shops the user
		// follows, as the personal page's message_total counts them; "0" without a user), action_num
		ops.put("index_message", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				JsonObject reply = Ops.ret(1, "", null);
				reply.addProperty("unread_messages",
						user == null ? "0" : String.valueOf(ShopOps.noticeGoods(store, Ops.text(user, "uid")).size()));
				reply.addProperty("action_num", String.valueOf(running(store, request).size()));
				return reply;
			}
		});
		// click_event: event, version, [uid] -> kept in "click_events"
		ops.put("click_event", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (request.get("event", "").length() == 0) {
					return Ops.ret(0, "缺少事件名", null);
				}
				JsonObject row = new JsonObject();
				row.addProperty("event", request.get("event"));
				row.addProperty("version", request.get("version", ""));
				row.addProperty("uid", request.get("uid", ""));
				row.addProperty("create_time", Ops.now());
				store.insert("click_events", "id", row);
				return Ops.ret(1, "", null);
			}
		});
		// action_list: city_id, community_id, page, pagesize -> the running promotions, each with its shop
		// ("supplier"), its goods ("goods_list") and the seconds it has left ("remaining_time")
		ops.put("action_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return Ops.items(Ops.page(running(store, request), request, 10));
			}
		});
		// goods_category: pid ("0" for the top) -> data: the goods categories under pid, each with "num" (its
		// goods, its sub-categories' included) and, unless it is a leaf, its sub-categories under "child"
		ops.put("goods_category", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> level = new ArrayList<JsonObject>();
				for (JsonObject cate : store.where("categories", "cate_type", "1")) {
					if (Ops.text(cate, "pid").equals(request.get("pid", "0"))) {
						level.add(categoryTree(store, cate));
					}
				}
				return Ops.common("100", "", Ops.array(level));
			}
		});
		// shop_search_cate: keyword, city_id, area_id, community_id -> listCategoryVo: the shop kinds of the
		// shops whose name or address holds the keyword
		ops.put("shop_search_cate", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String keyword = request.get("keyword", "");
				List<JsonObject> kinds = new ArrayList<JsonObject>();
				for (JsonObject cate : store.where("categories", "cate_type", "0")) {
					for (JsonObject shop : store.where("shops", "cate_id", Ops.text(cate, "id"))) {
						if (ShopOps.inPlace(shop, request) && (Ops.text(shop, "name").contains(keyword)
								|| Ops.text(shop, "address").contains(keyword))) {
							JsonObject kind = new JsonObject();
							kind.addProperty("id", Ops.text(cate, "id"));
							kind.addProperty("name", Ops.text(cate, "name"));
							kind.addProperty("isparent", "0");
							kind.add("child", new JsonArray());
							kinds.add(kind);
							break;
						}
					}
				}
				JsonObject reply = Ops.ret(1, "", null);
				reply.add("listCategoryVo", Ops.array(kinds));
				return reply;
			}
		});
		// shop_detail: store_id, [uid] -> code 0 and data: the shop as the shop lists show it (with its goods
		// counts, members and promotion labels)
		ops.put("shop_detail", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject shop = store.find("shops", "id", request.get("store_id", ""));
				if (shop == null) {
					return Ops.obj(1, "店铺不存在", null);
				}
				return Ops.obj(0, "", GoodsShopOps.shopItem(store, shop, request.get("uid", "")));
			}
		});
	}

	/**
	 * The promotions not yet over, in the request's place: those of a shop when the shop serves the place,
	 * the others when they are of its city (or of every city).
	 */
	private static List<JsonObject> running(Store store, StubServer.Request request) {
		String city = request.get("city_id");
		long now = Ops.now();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject action : store.all("activities")) {
			long left = Ops.decimal(action, "end_time").longValue() - now;
			if (left <= 0) {
				continue;
			}
			JsonObject shop = store.find("shops", "id", Ops.text(action, "store_id"));
			if (shop == null ? Ops.given(city) && Ops.given(Ops.text(action, "city_id"))
					&& !city.equals(Ops.text(action, "city_id")) : !ShopOps.inPlace(shop, request)) {
				continue;
			}
			JsonObject view = new JsonObject();
			for (String field : new String[] { "id", "action_type", "action_name", "thumb", "contents", "action",
					"param" }) {
				view.addProperty(field, Ops.text(action, field));
			}
			view.addProperty("remaining_time", String.valueOf(left));
			if (shop != null) {
				view.add("supplier", GoodsShopOps.shopItem(store, shop, request.get("uid", "")));
			}
			JsonArray goods = new JsonArray();
			JsonElement ids = action.get("goods_ids");
			if (ids != null && ids.isJsonArray()) {
				for (JsonElement id : ids.getAsJsonArray()) {
					JsonObject good = store.find("goods", "id", id.getAsString());
					if (good != null) {
						JsonObject entry = new JsonObject();
						entry.addProperty("goods_id", Ops.text(good, "id"));
						entry.addProperty("name", Ops.text(good, "name"));
						entry.addProperty("thumb", Ops.text(good, "thumb"));
						entry.addProperty("current_price", Ops.text(good, "current_price"));
						entry.addProperty("origin_price", Ops.text(good, "origin_price"));
						goods.add(entry);
					}
				}
			}
			view.add("goods_list", goods);
			found.add(view);
		}
		return found;
	}

	/** A shop kind's tile: its name and picture, and how many shops and goods of it serve the place. */
	private static JsonObject kind(Store store, JsonObject cate, StubServer.Request request) {
		int shops = 0;
		int goods = 0;
		for (JsonObject shop : store.where("shops", "cate_id", Ops.text(cate, "id"))) {
			if (ShopOps.inPlace(shop, request)) {
				shops++;
				goods += store.where("goods", "store_id", Ops.text(shop, "id")).size();
			}
		}
		JsonObject tile = new JsonObject();
		tile.addProperty("id", Ops.text(cate, "id"));
		tile.addProperty("title", Ops.text(cate, "name"));
		tile.addProperty("content", shops + "家商家");
		tile.addProperty("content1", goods + "件商品");
		tile.addProperty("img", Ops.text(cate, "icon"));
		return tile;
	}

	/** A goods category with its goods count and, when it has any, its sub-categories. */
	private static JsonObject categoryTree(Store store, JsonObject cate) {
		JsonObject node = cate.deepCopy();
		int num = store.where("goods", "cate_id", Ops.text(cate, "id")).size();
		List<JsonObject> children = new ArrayList<JsonObject>();
		for (JsonObject child : store.where("categories", "pid", Ops.text(cate, "id"))) {
			JsonObject sub = categoryTree(store, child);
			num += Ops.number(sub, "num");
			children.add(sub);
		}
		if (!children.isEmpty()) {
			node.add("child", Ops.array(children));
		}
		node.addProperty("num", num);
		return node;
	}
}
