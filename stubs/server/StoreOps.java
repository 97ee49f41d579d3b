// Part of the stand-in server (see StubServer): a shop's album and its reviews ("comments" rows with a store_id),
// read a page at a time and written by the users.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StoreOps {

	private StoreOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// store_album: store_id, type shop|goods|comment, [page] -> item: [{image}]: the shop's photos, its goods'
		// pictures, or the pictures of its reviews
		ops.put("store_album", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject shop = store.find("shops", "id", request.get("store_id", ""));
				if (shop == null) {
					return Ops.ret(0, "店铺不存在", null);
				}
				String type = request.get("type", "shop");
				List<JsonObject> photos = new ArrayList<JsonObject>();
				if (type.equals("goods")) {
					for (JsonObject goods : store.where("goods", "store_id", Ops.text(shop, "id"))) {
						photos.add(photo(Ops.text(goods, "goods_icon")));
					}
				} else if (type.equals("comment")) {
					for (JsonObject comment : store.where("comments", "store_id", Ops.text(shop, "id"))) {
						JsonElement images = comment.get("image");
						if (images != null && images.isJsonArray()) {
							for (JsonElement image : images.getAsJsonArray()) {
								photos.add(photo(image.getAsString()));
							}
						}
					}
				} else if (shop.get("photos") != null) {
					for (JsonElement row : shop.getAsJsonArray("photos")) {
						photos.add(row.getAsJsonObject().deepCopy());
					}
				}
				return Ops.items(Ops.page(photos, request, 20));
			}
		});
		// store_comments: store_id, [page] -> item: the shop's reviews, newest first (user_name, content, point
		// 0 to 10, create_time in seconds), total, has_more
		ops.put("store_comments", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (store.find("shops", "id", request.get("store_id", "")) == null) {
					return Ops.ret(0, "店铺不存在", null);
				}
				List<JsonObject> all = ShopOps.newestFirst(store.where("comments", "store_id", request.get("store_id", "")));
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject comment : Ops.page(all, request, 10)) {
					JsonObject row = new JsonObject();
					row.add("user_name", comment.get("user_name"));
					row.add("content", comment.get("content"));
					row.addProperty("point", Ops.text(comment, "point"));
					row.addProperty("create_time", String.valueOf(Ops.seconds(Ops.text(comment, "create_time"))));
					rows.add(row);
				}
				JsonObject reply = Ops.items(rows);
				reply.addProperty("total", all.size());
				reply.addProperty("has_more", request.getInt("page", 1) * 10 < all.size());
				return reply;
			}
		});
		// storecomment_add: uid, store_id, content, point (0 to 10) -> a review of the shop by the user
		ops.put("storecomment_add", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				JsonObject shop = store.find("shops", "id", request.get("store_id", ""));
				String content = request.get("content", "").trim();
				if (user == null || shop == null || content.length() == 0) {
					return Ops.ret(0, user == null ? "用户不存在" : shop == null ? "店铺不存在" : "请填写评价内容", null);
				}
				JsonObject comment = new JsonObject();
				comment.add("uid", user.get("uid"));
				comment.add("user_name", user.get("user_name"));
				comment.add("store_id", shop.get("id"));
				comment.addProperty("content", content);
				int point = Math.max(0, Math.min(10, request.getInt("point", 10)));
				comment.addProperty("point", String.valueOf(point));
				comment.addProperty("dispatching_speed", point);
				comment.addProperty("create_time", Ops.date(Ops.now()));
				comment.add("image", new JsonArray());
				store.insert("comments", "id", comment);
				return Ops.ret(1, "评价成功", null);
			}
		});
	}

	private static JsonObject photo(String image) {
		JsonObject photo = new JsonObject();
		photo.addProperty("image", image);
		return photo;
	}
}
