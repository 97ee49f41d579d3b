// Part of the stand-in server (see StubServer): the cart tab's view of the local cart, grouped by shop, and the
// shops' business information for a reservation. The app keeps the cart itself; the server only prices it and
// tells which goods must leave it: goods it no longer sells, and goods the user has since ordered (recorded by
// CheckoutOps in "cart_removals"). A shop's fare is waived from its free_fare amount on (0: never).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartOps {

	/** The delivery option that means the user fetches the goods (the app's self pickup id). */
	static final String SELF_PICKUP = "0";

	private CartOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// cart_list: [uid], items [{num, goods_id}] -> CommonResponse, data {cart_list: [shops with goods_list],
		// update_ids: [goods ids to drop from the local cart]}
		ops.put("cart_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonArray items;
				try {
					items = JsonParser.parseString(request.get("items", "[]")).getAsJsonArray();
				} catch (RuntimeException e) {
					return Ops.common("0", "购物车数据有误", null);
				}
				String uid = request.get("uid", "");
				JsonArray updateIds = new JsonArray();
				Map<String, JsonObject> shops = new LinkedHashMap<String, JsonObject>();
				for (JsonElement element : items) {
					JsonObject item = element.getAsJsonObject();
					String goodsId = Ops.text(item, "goods_id");
					JsonObject good = store.find("goods", "id", goodsId);
					if (good == null || removed(store, uid, goodsId)) {
						updateIds.add(Ops.number(item, "goods_id"));
						continue;
					}
					JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
					JsonObject row = shops.get(Ops.text(shop, "id"));
					if (row == null) {
						row = new JsonObject();
						row.addProperty("store_id", Ops.text(shop, "id"));
						row.addProperty("store_name", Ops.text(shop, "name"));
						row.addProperty("gift_lable", "");
						row.addProperty("discount_lable", "");
						row.addProperty("pre_lable", freeFareLabel(shop));
						row.add("goods_list", new JsonArray());
						shops.put(Ops.text(shop, "id"), row);
					}
					JsonObject line = new JsonObject();
					line.addProperty("goods_id", Ops.text(good, "id"));
					line.addProperty("goods_name", Ops.text(good, "name"));
					line.addProperty("thumb", Ops.text(good, "thumb"));
					line.addProperty("current_price", Ops.text(good, "current_price"));
					line.addProperty("origin_price", Ops.text(good, "origin_price"));
					line.addProperty("number", String.valueOf(Ops.number(item, "num")));
					row.getAsJsonArray("goods_list").add(line);
				}
				for (JsonObject row : shops.values()) {
					BigDecimal total = BigDecimal.ZERO;
					for (JsonElement line : row.getAsJsonArray("goods_list")) {
						total = total.add(Ops.decimal(line.getAsJsonObject(), "current_price")
								.multiply(Ops.decimal(line.getAsJsonObject(), "number")));
					}
					row.addProperty("notice", gatherTip(store.find("shops", "id", Ops.text(row, "store_id")), total));
				}
				if (Ops.given(uid)) {
					for (JsonElement id : updateIds) {
						store.delete("cart_removals", "key", uid + ":" + id.getAsString());
					}
				}
				JsonObject data = new JsonObject();
				data.add("cart_list", Ops.array(shops.values()));
				data.add("update_ids", updateIds);
				return Ops.common("100", "", data);
			}
		});
		// store_business_info: store_ids "5,7" -> item: per shop {info, delivery_time [first hour, last hour],
		// shopBusinessItemInfos [{supplier_id, minimum, trans_charge, slogan, isclose, close_time, delivery_admin_id}]}
		ops.put("store_business_info", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> rows = new ArrayList<JsonObject>();
				List<String> seen = new ArrayList<String>();
				for (String id : request.get("store_ids", "").split(",")) {
					JsonObject shop = store.find("shops", "id", id.trim());
					if (shop == null || seen.contains(id.trim())) {
						continue;
					}
					seen.add(id.trim());
					JsonObject business = new JsonObject();
					business.addProperty("supplier_id", Ops.text(shop, "id"));
					business.addProperty("minimum", Ops.text(shop, "free_fare"));
					business.addProperty("trans_charge", Ops.money(Ops.decimal(shop, "fare")));
					business.addProperty("slogan", Ops.text(shop, "notice"));
					business.addProperty("isclose", Ops.text(shop, "isclose"));
					business.addProperty("close_time", hour(Ops.text(shop, "close_time")));
					business.addProperty("delivery_admin_id", Ops.text(shop, "is_delivery").equals("1") ? "1" : SELF_PICKUP);
					JsonArray items = new JsonArray();
					items.add(business);
					JsonArray hours = new JsonArray();
					hours.add(hour(Ops.text(shop, "open_time")));
					hours.add(hour(Ops.text(shop, "close_time")));
					JsonObject row = new JsonObject();
					row.addProperty("info", Ops.text(shop, "notice"));
					row.add("delivery_time", hours);
					row.add("shopBusinessItemInfos", items);
					rows.add(row);
				}
				return Ops.items(rows);
			}
		});
	}

	/** Whether the user has ordered the goods since it went into the cart. */
	private static boolean removed(Store store, String uid, String goodsId) {
		return Ops.given(uid) && store.find("cart_removals", "key", uid + ":" + goodsId) != null;
	}

	/** The whole hour of a "HH:mm" time, as the app shows hours ("08:30" gives "8"). */
	static String hour(String time) {
		int colon = time.indexOf(':');
		return String.valueOf(Ops.decimal(colon < 0 ? time : time.substring(0, colon)).intValue());
	}

	/** The shop's fare for goods worth total, delivered by the shop. */
	static BigDecimal fare(JsonObject shop, BigDecimal total) {
		BigDecimal free = Ops.decimal(shop, "free_fare");
		if (free.signum() > 0 && total.compareTo(free) >= 0) {
			return BigDecimal.ZERO;
		}
		return Ops.decimal(shop, "fare");
	}

	/** "满50元免配送费", or "" when the shop never waives its fare. */
	static String freeFareLabel(JsonObject shop) {
		BigDecimal free = Ops.decimal(shop, "free_fare");
		if (free.signum() <= 0 || Ops.decimal(shop, "fare").signum() <= 0) {
			return "";
		}
		return "满" + free.stripTrailingZeros().toPlainString() + "元免配送费";
	}

	/** How much more to buy for the fare to go, or "" when it is waived already (or never is). */
	private static String gatherTip(JsonObject shop, BigDecimal total) {
		BigDecimal free = Ops.decimal(shop, "free_fare");
		if (freeFareLabel(shop).length() == 0 || total.compareTo(free) >= 0) {
			return "";
		}
		return "再买" + Ops.money(free.subtract(total)) + "元即可免配送费，去凑单";
	}

	/** The shop's delivery options: its own delivery when it delivers, and self pickup. */
	static JsonArray deliveries(JsonObject shop) {
		JsonArray options = new JsonArray();
		if (Ops.text(shop, "is_delivery").equals("1")) {
			options.add(delivery("1", "商家配送"));
		}
		options.add(delivery(SELF_PICKUP, "到店自提"));
		return options;
	}

	private static JsonObject delivery(String id, String name) {
		JsonObject option = new JsonObject();
		option.addProperty("deliveryId", id);
		option.addProperty("deliveryName", name);
		return option;
	}
}
