// Part of the stand-in server (see StubServer): categories, goods and points goods ("score_goods") from the
// seed, goods comments, the home page's goods by shop, ads, and the user's favourite goods ("collects").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoodsOps {

	private GoodsOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// cate_list: cate_type (0 shop kinds, 1 goods, 2 a shop's own), [store_id] -> a tree under "child"
		ops.put("cate_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String storeId = request.get("store_id");
				List<JsonObject> roots = new ArrayList<JsonObject>();
				for (JsonObject cate : store.where("categories", "cate_type", request.get("cate_type", "1"))) {
					if (Ops.number(cate, "pid") == 0 && (!Ops.given(storeId) || storeId.equals(Ops.text(cate, "store_id")))) {
						roots.add(tree(store, cate));
					}
				}
				return Ops.items(roots);
			}
		});
		// goodslist: buy_type (1 points goods), cate_id, city_id, area_id, community_id, store_id, shop_cate_id,
		// keyword, order_by (current_price, buy_count, user_count), desc (asc or desc), [is_promote 1: only goods
		// below their origin price], [page]
		ops.put("goodslist", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String table = "1".equals(request.get("buy_type")) ? "score_goods" : "goods";
				String cate = request.get("cate_id");
				String storeId = request.get("store_id");
				String shopCate = request.get("shop_cate_id");
				String keyword = request.get("keyword", "");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject good : store.all(table)) {
					JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
					if (ShopOps.inPlace(shop, request) && (!Ops.given(storeId) || storeId.equals(Ops.text(good, "store_id")))
							&& (!Ops.given(shopCate) || shopCate.equals(Ops.text(good, "shop_cate_id")))
							&& (!"1".equals(request.get("is_promote"))
									|| Ops.decimal(good, "origin_price").compareTo(Ops.decimal(good, "current_price")) > 0)
							&& (!Ops.given(cate) || inCategory(store, good, shop, cate))
							&& (Ops.text(good, "name").contains(keyword) || Ops.text(good, "goods_brief").contains(keyword))) {
						found.add(view(store, good));
					}
				}
				sort(found, request.get("order_by", "create_time"), !"asc".equals(request.get("desc")));
				return Ops.items(Ops.page(found, request, 10));
			}
		});
		// goodsdesc: id -> the goods' detail beside return, with its attributes under "attr" and the address of
		// its description page (GET /desc/id)
		ops.put("goodsdesc", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject good = find(store, request.get("id", ""));
				if (good == null) {
					return Ops.ret(0, "商品不存在", null);
				}
				JsonObject reply = detail(store, good);
				reply.addProperty("description_url", "http://" + request.host + "/desc/" + Ops.text(good, "id"));
				return reply;
			}
		});
		// goodscomment: id -> the goods' evaluations, newest first, create_time in milliseconds
		ops.put("goodscomment", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (find(store, request.get("id", "")) == null) {
					return Ops.ret(0, "商品不存在", null);
				}
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject comment : ShopOps.newestFirst(store.where("comments", "goods_id", request.get("id", "")))) {
					JsonObject row = comment.deepCopy();
					row.addProperty("create_time", Ops.seconds(Ops.text(comment, "create_time")) * 1000);
					rows.add(row);
				}
				return Ops.items(Ops.page(rows, request, 10));
			}
		});
		// index_list: cate_name (分类, the picker's own label, for every category), city_id, community_id, page -> one
		// block per shop with its newest goods
		ops.put("index_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String cate = "分类".equals(request.get("cate_name")) ? "" : request.get("cate_name", "");
				List<JsonObject> blocks = new ArrayList<JsonObject>();
				for (JsonObject shop : store.all("shops")) {
					List<JsonObject> goods = new ArrayList<JsonObject>();
					for (JsonObject good : store.where("goods", "store_id", Ops.text(shop, "id"))) {
						goods.add(view(store, good));
					}
					if (goods.isEmpty() || !ShopOps.inPlace(shop, request)
							|| (cate.length() > 0 && !cate.equals(Ops.text(shop, "cate_name")))) {
						continue;
					}
					sort(goods, "create_time", true);
					JsonObject block = new JsonObject();
					block.add("store_id", shop.get("id"));
					block.add("name", shop.get("name"));
					block.add("type_name", shop.get("cate_name"));
					block.addProperty("add_time_format", Ops.date(Ops.number(goods.get(0), "create_time")));
					block.add("goods_item", Ops.array(goods.subList(0, Math.min(4, goods.size()))));
					blocks.add(block);
				}
				return Ops.items(Ops.page(blocks, request, 5));
			}
		});
		// mycollect: uid, [fun addcollect|delcollect, deal_id], [page, page_size]
		ops.put("mycollect", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				String goodsId = request.get("deal_id", "");
				JsonObject changed = ShopOps.favourite(store, request, "collects", "deal_id", goodsId,
						find(store, goodsId) != null);
				if (changed != null) {
					return changed;
				}
				List<JsonObject> goods = new ArrayList<JsonObject>();
				for (JsonObject row : ShopOps.newestFirst(store.where("collects", "uid", Ops.text(user, "uid")))) {
					goods.add(view(store, find(store, Ops.text(row, "deal_id"))));
				}
				return Ops.items(Ops.page(goods, request, 10));
			}
		});
		// ads: type index | sharelist (catgory_id, city_id, area_id, community_id) -> advs
		ops.put("ads", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String cate = request.get("catgory_id");
				String city = request.get("city_id");
				List<JsonObject> ads = new ArrayList<JsonObject>();
				for (JsonObject ad : store.where("ads", "type", request.get("type", "index"))) {
					if ((!Ops.given(cate) || cate.equals(Ops.text(ad, "catgory_id")))
							&& (!Ops.given(city) || city.equals(Ops.text(ad, "city_id")))) {
						ads.add(ad);
					}
				}
				JsonObject reply = Ops.ret(1, "", null);
				reply.add("advs", Ops.array(ads));
				return reply;
			}
		});
	}

	/** A goods row by id, from the goods or the points goods. */
	static JsonObject find(Store store, String id) {
		JsonObject good = store.find("goods", "id", id);
		return good != null ? good : store.find("score_goods", "id", id);
	}

	/** Goods as the lists show them: with the shop's name, address and telephone. */
	static JsonObject view(Store store, JsonObject good) {
		JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
		JsonObject view = good.deepCopy();
		view.remove("attr");
		view.add("store_name", shop.get("name"));
		view.add("store_address", shop.get("address"));
		view.add("store_tel", shop.get("telephone"));
		view.add("store_icon", shop.get("icon"));
		return view;
	}

	private static JsonObject detail(Store store, JsonObject good) {
		JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
		JsonObject reply = Ops.ret(1, "", null);
		for (String field : new String[] { "goods_id", "goods_name", "goods_icon", "icon", "goods_brief", "goods_desc",
				"current_price", "origin_price", "buy_count", "score", "store_id", "notice_score", "notice_sendarea",
				"exchange_max", "is_delivery", "attr" }) {
			if (good.has(field)) {
				reply.add(field, good.get(field).deepCopy());
			}
		}
		reply.add("title", good.get("name"));
		reply.add("times", good.has("exchange_max") ? good.get("exchange_max") : good.get("max_bought"));
		reply.add("store_name", shop.get("name"));
		reply.add("store_icon", shop.get("icon"));
		reply.add("address", shop.get("address"));
		reply.add("open_time", shop.get("open_tiem"));
		reply.add("close_time", shop.get("close_time"));
		reply.add("tel", shop.get("telephone"));
		reply.add("telephone", shop.get("telephone"));
		reply.add("contact", shop.get("contact"));
		reply.add("score_speed", shop.get("score_speed"));
		reply.add("dispatching_speed", shop.get("dispatching_speed"));
		reply.addProperty("goods_speed", goodsSpeed(store, good, shop));
		if (!reply.has("attr")) {
			reply.add("attr", new JsonArray());
		}
		return reply;
	}

	/** The mean point of the goods' evaluations; the shop's score while there are none. */
	private static int goodsSpeed(Store store, JsonObject good, JsonObject shop) {
		List<JsonObject> comments = store.where("comments", "goods_id", Ops.text(good, "id"));
		if (comments.isEmpty()) {
			return Ops.number(shop, "score_speed");
		}
		int sum = 0;
		for (JsonObject comment : comments) {
			sum += Ops.number(comment, "goods_speed");
		}
		return Math.round((float) sum / comments.size());
	}

	/** Whether the goods' category, one of its parents or its shop's kind is cate. */
	static boolean inCategory(Store store, JsonObject good, JsonObject shop, String cate) {
		if (cate.equals(Ops.text(shop, "cate_id"))) {
			return true;
		}
		JsonObject node = store.find("categories", "id", Ops.text(good, "cate_id"));
		while (node != null) {
			if (cate.equals(Ops.text(node, "id"))) {
				return true;
			}
			node = Ops.number(node, "pid") == 0 ? null : store.find("categories", "id", Ops.text(node, "pid"));
		}
		return false;
	}

	private static JsonObject tree(Store store, JsonObject cate) {
		List<JsonObject> children = new ArrayList<JsonObject>();
		for (JsonObject child : store.where("categories", "pid", Ops.text(cate, "id"))) {
			children.add(tree(store, child));
		}
		JsonObject node = cate.deepCopy();
		node.add("child", Ops.array(children));
		return node;
	}

	/** Sorts by a numeric field, largest first when descending. */
	private static void sort(List<JsonObject> rows, final String field, final boolean descending) {
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int order = Ops.decimal(a, field).compareTo(Ops.decimal(b, field));
				return descending ? -order : order;
			}
		});
	}
}
