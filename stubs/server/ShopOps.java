// Part of the stand-in server (see StubServer): shops from the seed, their comments, the user's favourite
// shops ("store_collects") and the shops whose new goods the user follows ("notices").
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ShopOps {

	/** Nearby shops lie within this many kilometres. */
	private static final double NEARBY_KM = 10;

	private ShopOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// storelist: city_id, area_id, community_id, cate_name, keyword, [page]
		ops.put("storelist", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String cate = request.get("cate_name", "");
				String keyword = request.get("keyword", "");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject shop : store.all("shops")) {
					if (inPlace(shop, request) && (cate.length() == 0 || cate.equals(Ops.text(shop, "cate_name")))
							&& (Ops.text(shop, "name").contains(keyword) || Ops.text(shop, "address").contains(keyword))) {
						found.add(view(store, shop, request.get("uid", "")));
					}
				}
				return Ops.items(Ops.page(found, request, 10));
			}
		});
		// nearbystore: m_latitude, m_longitude, [page] -> nearest first, with distance
		ops.put("nearbystore", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				final double latitude = Ops.real(request.get("m_latitude"));
				final double longitude = Ops.real(request.get("m_longitude"));
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject shop : store.all("shops")) {
					double km = RegionOps.distance(shop, latitude, longitude);
					if (km <= NEARBY_KM) {
						JsonObject view = view(store, shop, request.get("uid", ""));
						view.addProperty("distance", RegionOps.distanceLabel(km));
						view.addProperty("km", km);
						found.add(view);
					}
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble());
					}
				});
				return Ops.items(Ops.page(found, request, 10));
			}
		});
		// storeview: store_id, photos, [uid] -> the shop's fields beside return
		ops.put("storeview", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject shop = store.find("shops", "id", request.get("store_id", ""));
				if (shop == null) {
					return Ops.ret(0, "店铺不存在", null);
				}
				JsonObject reply = view(store, shop, request.get("uid", ""));
				if (!"1".equals(request.get("photos"))) {
					reply.remove("photos");
				}
				reply.addProperty("return", 1);
				reply.addProperty("info", "");
				return reply;
			}
		});
		// storecomment: store_id -> the evaluations of the shop's goods, newest first
		ops.put("storecomment", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (store.find("shops", "id", request.get("store_id", "")) == null) {
					return Ops.ret(0, "店铺不存在", null);
				}
				return Ops.items(Ops.page(newestFirst(store.where("comments", "store_id", request.get("store_id", ""))),
						request, 10));
			}
		});
		// mycollectstore: uid, [fun addcollect|delcollect, store_id], [page, page_size]
		ops.put("mycollectstore", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				String storeId = request.get("store_id", "");
				JsonObject changed = favourite(store, request, "store_collects", "store_id", storeId,
						store.find("shops", "id", storeId) != null);
				if (changed != null) {
					return changed;
				}
				List<JsonObject> shops = new ArrayList<JsonObject>();
				for (JsonObject row : newestFirst(store.where("store_collects", "uid", Ops.text(user, "uid")))) {
					shops.add(view(store, store.find("shops", "id", Ops.text(row, "store_id")), Ops.text(user, "uid")));
				}
				return Ops.items(Ops.page(shops, request, 10));
			}
		});
		// merchantitem: uid, store_id, type add|del -> follow a shop's new goods
		ops.put("merchantitem", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				String storeId = request.get("store_id", "");
				if (user == null || store.find("shops", "id", storeId) == null) {
					return Ops.ret(0, user == null ? "用户不存在" : "店铺不存在", null);
				}
				JsonObject row = null;
				for (JsonObject notice : store.where("notices", "uid", Ops.text(user, "uid"))) {
					if (Ops.text(notice, "store_id").equals(storeId)) {
						row = notice;
					}
				}
				if ("del".equals(request.get("type"))) {
					if (row == null) {
						return Ops.ret(0, "未订阅该店铺", null);
					}
					store.table("notices").remove(row);
					return Ops.ret(1, "已取消上新通知", null);
				}
				if (row == null) {
					row = new JsonObject();
					row.add("uid", user.get("uid"));
					row.addProperty("store_id", storeId);
					row.addProperty("create_time", Ops.now());
					store.insert("notices", "id", row);
				}
				return Ops.ret(1, "已订阅上新通知", null);
			}
		});
		// merchantlist: uid, type info, page -> the goods of the followed shops
		ops.put("merchantlist", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				return Ops.items(Ops.page(noticeGoods(store, Ops.text(user, "uid")), request, 10));
			}
		});
	}

	/** The goods of the shops that the user follows, newest first, as goods views. */
	static List<JsonObject> noticeGoods(Store store, String uid) {
		List<JsonObject> goods = new ArrayList<JsonObject>();
		for (JsonObject notice : store.where("notices", "uid", uid)) {
			for (JsonObject good : store.where("goods", "store_id", Ops.text(notice, "store_id"))) {
				goods.add(GoodsOps.view(store, good));
			}
		}
		Collections.sort(goods, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Ops.number(b, "create_time") - Ops.number(a, "create_time");
			}
		});
		return goods;
	}

	/** Whether the shop serves the request's city_id, area_id and community_id (each when given). */
	static boolean inPlace(JsonObject shop, StubServer.Request request) {
		String city = request.get("city_id");
		String area = request.get("area_id");
		String community = request.get("community_id");
		// A shop serves the communities it lists, also in neighbouring areas: a community outranks the area.
		if (Ops.given(community)) {
			return Ops.holds(shop, "community_ids", community);
		}
		return (!Ops.given(city) || city.equals(Ops.text(shop, "city_id")))
				&& (!Ops.given(area) || area.equals(Ops.text(shop, "area_id")));
	}

	/** A shop as the replies show it: has_collect says whether uid keeps it among its favourites. */
	static JsonObject view(Store store, JsonObject shop, String uid) {
		JsonObject view = shop.deepCopy();
		int collected = 0;
		for (JsonObject row : store.where("store_collects", "uid", uid)) {
			if (Ops.text(row, "store_id").equals(Ops.text(shop, "id"))) {
				collected = 1;
			}
		}
		view.addProperty("has_collect", collected);
		return view;
	}

	/**
	 * Adds (fun addcollect) or removes (fun delcollect) the favourite row {uid, field: value} of the
	 * request's user; null when fun names neither.
	 */
	static JsonObject favourite(Store store, StubServer.Request request, String table, String field, String value,
			boolean exists) {
		String fun = request.get("fun", "");
		JsonObject row = null;
		for (JsonObject old : store.where(table, "uid", request.get("uid", ""))) {
			if (Ops.text(old, field).equals(value)) {
				row = old;
			}
		}
		if (fun.equals("addcollect")) {
			if (!exists) {
				return Ops.ret(0, "收藏的对象不存在", null);
			}
			if (row == null) {
				row = new JsonObject();
				row.addProperty("uid", request.get("uid", ""));
				row.addProperty(field, value);
				row.addProperty("create_time", Ops.now());
				store.insert(table, "id", row);
			}
			return Ops.ret(1, "收藏成功", null);
		}
		if (fun.equals("delcollect")) {
			if (row == null) {
				return Ops.ret(0, "尚未收藏", null);
			}
			store.table(table).remove(row);
			return Ops.ret(1, "已取消收藏", null);
		}
		return null;
	}

	static List<JsonObject> newestFirst(List<JsonObject> rows) {
		Collections.reverse(rows);
		return rows;
	}
}
