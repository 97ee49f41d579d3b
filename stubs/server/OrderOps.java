// Part of the stand-in server (see StubServer): orders ("orders", their goods lines in "order_goods"),
// evaluations ("comments"), uploaded consumption receipts ("consumer_orders") and points exchanges
// ("score_orders"). Cash-on-delivery orders ship at once; online-paid ones wait for a payment that the
// stand-in never makes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class OrderOps {

	/** Order status, as my_order_list's type names it. */
	static final int WAIT_RECEIPT = 2;
	static final int COMPLETED = 3;
	static final int WAIT_PAY = 4;

	private static final Random RANDOM = new Random();

	private OrderOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// done_order: uid, region_lv1..4, delivery_detail, phone, postcode, consignee,
		// cartdata [{goods_id, num, attr_value}], delivery_id (1 cash on delivery, 2 online), delivery_time
		ops.put("done_order", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				if (request.get("consignee", "").length() == 0 || request.get("phone", "").length() == 0) {
					return Ops.ret(0, "请选择收货地址", null);
				}
				JsonArray cart;
				try {
					cart = JsonParser.parseString(request.get("cartdata", "[]")).getAsJsonArray();
				} catch (RuntimeException e) {
					return Ops.ret(0, "购物车数据有误", null);
				}
				if (cart.size() == 0) {
					return Ops.ret(0, "购物车是空的", null);
				}
				for (JsonElement item : cart) {
					if (store.find("goods", "id", Ops.text(item.getAsJsonObject(), "goods_id")) == null
							|| Ops.number(item.getAsJsonObject(), "num") <= 0) {
						return Ops.ret(0, "商品不存在或数量有误", null);
					}
				}
				JsonObject order = placeOrder(store, request, user, cart);
				JsonObject reply = Ops.ret(1, "下单成功", null);
				reply.add("order_id", order.get("id"));
				reply.add("sn", order.get("sn"));
				return reply;
			}
		});
		// my_order_list: uid, type (2 wait for receipt, 3 completed, 4 wait for payment), [page, pageSize]
		ops.put("my_order_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				String type = request.get("type");
				List<JsonObject> orders = new ArrayList<JsonObject>();
				for (JsonObject order : ShopOps.newestFirst(store.where("orders", "uid", Ops.text(user, "uid")))) {
					if (!Ops.given(type) || type.equals(Ops.text(order, "status"))) {
						orders.add(order);
					}
				}
				return Ops.items(Ops.page(orders, request, 10));
			}
		});
		// my_order_detail: uid, id -> item holds the one order
		ops.put("my_order_detail", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject order = Ops.owned(store, "orders", request.get("id", ""), request.get("uid", ""));
				if (order == null) {
					return Ops.ret(0, "订单不存在", null);
				}
				List<JsonObject> one = new ArrayList<JsonObject>();
				one.add(order);
				return Ops.items(one);
			}
		});
		// confrim_order_delivery: uid, delivery_notice_id -> that goods line is received
		ops.put("confrim_order_delivery", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String notice = request.get("delivery_notice_id", "");
				JsonObject line = Ops.given(notice) ? store.find("order_goods", "delivery_notice_id", notice) : null;
				if (line == null || !Ops.text(line, "uid").equals(request.get("uid", ""))) {
					return Ops.ret(0, "发货单不存在", null);
				}
				if (Ops.number(line, "is_arrival") == 1) {
					return Ops.ret(0, "已经确认过收货", null);
				}
				line.addProperty("is_arrival", 1);
				receive(store, store.find("orders", "id", Ops.text(line, "order_id")));
				return Ops.ret(1, "确认收货成功", null);
			}
		});
		// done_message: uid, goods_id, content, score_speed, dispatching_speed, goods_speed
		ops.put("done_message", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				JsonObject good = GoodsOps.find(store, request.get("goods_id", ""));
				if (user == null || good == null || request.get("content", "").trim().length() == 0) {
					return Ops.ret(0, user == null ? "用户不存在" : good == null ? "商品不存在" : "请填写评价内容", null);
				}
				JsonObject comment = new JsonObject();
				comment.add("uid", user.get("uid"));
				comment.add("user_name", user.get("user_name"));
				comment.add("goods_id", good.get("id"));
				comment.add("store_id", good.get("store_id"));
				comment.addProperty("content", request.get("content"));
				for (String field : new String[] { "score_speed", "dispatching_speed", "goods_speed" }) {
					comment.addProperty(field, Math.max(0, Math.min(10, request.getInt(field, 10))));
				}
				comment.addProperty("point", Ops.text(comment, "goods_speed"));
				comment.addProperty("create_time", Ops.date(Ops.now()));
				comment.add("image", new JsonArray());
				store.insert("comments", "id", comment);
				for (JsonObject line : store.where("order_goods", "order_id", request.get("order_id", ""))) {
					if (Ops.text(line, "uid").equals(Ops.text(user, "uid")) && Ops.text(line, "goods_id").equals(Ops.text(good, "id"))) {
						line.addProperty("commented", 1);
					}
				}
				rate(store, store.find("shops", "id", Ops.text(good, "store_id")));
				return Ops.ret(1, "评价成功", null);
			}
		});
		// done_fee_order (multipart with the receipt photo): uid, content, file, store_name, store_id,
		// store_address, phone, use_user_money, feetime (seconds)
		ops.put("done_fee_order", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				BigDecimal money = Ops.decimal(request.get("use_user_money", ""));
				if (user == null || request.get("store_name", "").length() == 0 || money.signum() <= 0) {
					return Ops.ret(0, user == null ? "用户不存在" : "请填写店铺和消费金额", null);
				}
				JsonObject row = new JsonObject();
				row.add("uid", user.get("uid"));
				row.addProperty("location_name", request.get("store_name"));
				row.addProperty("location_address", request.get("store_address", ""));
				row.addProperty("store_id", request.get("store_id", ""));
				row.addProperty("phone", request.get("phone", ""));
				row.addProperty("content", request.get("content", ""));
				row.addProperty("total_price", Ops.money(money));
				row.addProperty("create_time", request.get("feetime", String.valueOf(Ops.now())));
				row.addProperty("status", 0);
				store.insert("consumer_orders", "id", row);
				row.addProperty("consume_image", request.files.isEmpty() ? "" : "consume/" + Ops.text(row, "id") + ".jpg");
				for (byte[] photo : request.files.values()) {
					row.addProperty("consume_image_data", java.util.Base64.getEncoder().encodeToString(photo));
				}
				return Ops.ret(1, "上传成功，等待审核", null);
			}
		});
		// my_otherconsume_list: uid, page, [type 1 not audited, 2 audited]
		ops.put("my_otherconsume_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return listByState(store, request, "consumer_orders", "status");
			}
		});
		// done_score: uid, goods_id, add_number -> exchange points for points goods
		ops.put("done_score", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				JsonObject good = store.find("score_goods", "id", request.get("goods_id", ""));
				int count = request.getInt("add_number", 0);
				if (user == null || good == null || count <= 0) {
					return scoreReply(0, user == null ? "用户不存在" : good == null ? "兑换的商品不存在" : "兑换数量有误");
				}
				int exchanged = 0;
				for (JsonObject order : store.where("score_orders", "uid", Ops.text(user, "uid"))) {
					if (Ops.text(order, "goods_id").equals(Ops.text(good, "id"))) {
						exchanged += Ops.number(order, "num");
					}
				}
				if (exchanged + count > Ops.number(good, "exchange_max")) {
					return scoreReply(0, "每人最多兑换" + Ops.number(good, "exchange_max") + "件");
				}
				int cost = Ops.number(good, "score") * count;
				if (cost > Ops.number(user, "score")) {
					return scoreReply(0, "积分不足");
				}
				user.addProperty("score", Ops.number(user, "score") - cost);
				good.addProperty("buy_count", String.valueOf(Ops.number(good, "buy_count") + count));
				exchange(store, user, good, count, cost);
				return scoreReply(1, "兑换成功");
			}
		});
		// my_score_order_list: uid, page, [type 1 not used, 2 used]
		ops.put("my_score_order_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return listByState(store, request, "score_orders", "order_status");
			}
		});
	}

	/** Whether every goods line of the order has been shipped. */
	static boolean shipped(JsonObject order) {
		for (JsonElement line : order.getAsJsonArray("orderGoods")) {
			if (Ops.number(line.getAsJsonObject(), "delivery_notice_id") == 0) {
				return false;
			}
		}
		return true;
	}

	private static JsonObject placeOrder(Store store, StubServer.Request request, JsonObject user, JsonArray cart) {
		boolean cash = !"2".equals(request.get("delivery_id"));
		JsonObject order = new JsonObject();
		order.add("uid", user.get("uid"));
		for (String field : new String[] { "consignee", "phone", "postcode", "region_lv1", "region_lv2", "region_lv3",
				"region_lv4", "delivery_detail", "delivery_id", "delivery_time" }) {
			order.addProperty(field, request.get(field, ""));
		}
		order.addProperty("status", cash ? WAIT_RECEIPT : WAIT_PAY);
		long now = Ops.now();
		order.addProperty("create_time", now);
		order.addProperty("create_time_format", Ops.date(now));
		store.insert("orders", "id", order);
		order.addProperty("sn", String.format("%tY%<tm%<td%06d", new Date(now * 1000), Ops.number(order, "id")));
		BigDecimal total = addLines(store, order, cart, "attr_value", cash);
		order.addProperty("total_money", Ops.money(total));
		order.addProperty("total_money_format", "￥" + Ops.money(total));
		order.addProperty("money_format", "￥" + Ops.money(total));
		return order;
	}

	/** Adds the goods lines to the order; answers their sum. */
	static BigDecimal addLines(Store store, JsonObject order, JsonArray items, String attrField, boolean ship) {
		JsonArray lines = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		int count = 0;
		for (JsonElement element : items) {
			JsonObject line = line(store, order, element.getAsJsonObject(), attrField, ship);
			lines.add(line);
			total = total.add(Ops.decimal(line, "total_money"));
			count += Ops.number(line, "num");
		}
		order.add("orderGoods", lines);
		order.addProperty("num", String.valueOf(count));
		return total;
	}

	/** One goods line of an order; a shipped line's delivery notice id is its own id. */
	static JsonObject line(Store store, JsonObject order, JsonObject item, String attrField, boolean ship) {
		JsonObject good = store.find("goods", "id", Ops.text(item, "goods_id"));
		JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
		int num = Ops.number(item, "num");
		BigDecimal price = Ops.decimal(good, "current_price");
		JsonObject line = new JsonObject();
		line.add("order_id", order.get("id"));
		line.add("uid", order.get("uid"));
		line.add("goods_id", good.get("id"));
		line.add("name", good.get("name"));
		line.add("image", good.get("thumb"));
		line.addProperty("num", num);
		line.addProperty("price", Ops.money(price));
		line.addProperty("price_format", "￥" + Ops.money(price));
		line.addProperty("total_money", Ops.money(price.multiply(new BigDecimal(num))));
		line.addProperty("attr_id", Ops.text(item, attrField));
		line.addProperty("score", 0);
		line.addProperty("total_score", 0);
		line.add("store_id", shop.get("id"));
		line.add("store_name", shop.get("name"));
		line.add("store_icon", shop.get("icon"));
		line.add("address", shop.get("address"));
		line.add("tel", shop.get("telephone"));
		line.add("contact", shop.get("contact"));
		line.add("open_time", shop.get("open_time"));
		line.add("close_time", shop.get("close_time"));
		line.add("is_delivery", shop.get("is_delivery"));
		line.addProperty("is_arrival", 0);
		store.insert("order_goods", "id", line);
		line.addProperty("delivery_notice_id", ship ? Ops.number(line, "id") : 0);
		good.addProperty("buy_count", String.valueOf(Ops.number(good, "buy_count") + num));
		return line;
	}

	/** Completes the order once every line is received, and credits one point per yuan. */
	static void receive(Store store, JsonObject order) {
		for (JsonElement line : order.getAsJsonArray("orderGoods")) {
			if (Ops.number(line.getAsJsonObject(), "is_arrival") == 0) {
				return;
			}
		}
		order.addProperty("status", COMPLETED);
		order.addProperty("finish_time", Ops.now());
		JsonObject user = store.find("users", "uid", Ops.text(order, "uid"));
		if (user != null) {
			user.addProperty("score", Ops.number(user, "score") + Ops.decimal(order, "total_money").intValue());
		}
	}

	/** Sets the shop's ratings to the mean of its evaluations. */
	private static void rate(Store store, JsonObject shop) {
		List<JsonObject> comments = store.where("comments", "store_id", Ops.text(shop, "id"));
		int score = 0, dispatching = 0;
		for (JsonObject comment : comments) {
			score += Ops.number(comment, "score_speed");
			dispatching += Ops.number(comment, "dispatching_speed");
		}
		shop.addProperty("score_speed", Math.round((float) score / comments.size()));
		shop.addProperty("dispatching_speed", Math.round((float) dispatching / comments.size()));
	}

	private static void exchange(Store store, JsonObject user, JsonObject good, int count, int cost) {
		JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
		JsonObject item = new JsonObject();
		item.add("goods_id", good.get("id"));
		item.add("name", good.get("name"));
		item.add("image", good.get("thumb"));
		item.addProperty("num", count);
		item.add("store_name", shop.get("name"));
		item.add("store_tel", shop.get("telephone"));
		item.add("store_address", shop.get("address"));
		JsonArray items = new JsonArray();
		items.add(item);
		JsonObject order = new JsonObject();
		order.add("uid", user.get("uid"));
		order.add("goods_id", good.get("id"));
		order.addProperty("num", String.valueOf(count));
		long now = Ops.now();
		order.addProperty("create_time", now);
		order.addProperty("create_time_format", Ops.date(now));
		order.addProperty("total_money_format", cost + "积分");
		order.addProperty("money_format", cost + "积分");
		order.addProperty("coupon_sn", String.format("%06d%06d", RANDOM.nextInt(1000000), RANDOM.nextInt(1000000)));
		order.addProperty("coupon_pwd", String.format("%06d", RANDOM.nextInt(1000000)));
		order.addProperty("order_status", 0);
		order.add("orderGoods", items);
		order.add("orderItemGoods", items);
		store.insert("score_orders", "id", order);
		order.addProperty("sn", String.format("S%tY%<tm%<td%06d", new Date(now * 1000), Ops.number(order, "id")));
	}

	/** The user's rows of a table, newest first; type 1 keeps state 0, type 2 state 1. */
	private static JsonObject listByState(Store store, StubServer.Request request, String table, String state) {
		JsonObject user = Ops.user(request, store);
		if (user == null) {
			return Ops.ret(0, "用户不存在", null);
		}
		String type = request.get("type");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : ShopOps.newestFirst(store.where(table, "uid", Ops.text(user, "uid")))) {
			if (!Ops.given(type) || Ops.number(row, state) == request.getInt("type", 0) - 1) {
				rows.add(row);
			}
		}
		return Ops.items(Ops.page(rows, request, 10));
	}

	/** The exchange reply: both api/MallApi (info) and data/GoodsData (error) read its text. */
	private static JsonObject scoreReply(int ret, String text) {
		JsonObject reply = Ops.ret(ret, text, null);
		reply.addProperty("error", ret == 1 ? "" : text);
		return reply;
	}
}
