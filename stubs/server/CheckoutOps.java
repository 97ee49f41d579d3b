// Part of the stand-in server (see StubServer): the newer checkout, kept in OrderOps' tables ("orders" and their
// goods lines in "order_goods"). order_confirm prices the chosen cart goods by shop and keeps them as the user's
// checkout ("order_confirms"); order_submit turns that checkout into one order per shop, takes the balance used
// off the user's money and marks the goods for removal from the app's cart ("cart_removals"). Cash on delivery and
// fully balance-paid orders ship at once; online-paid ones wait for a payment that the stand-in never makes.
// Reservations (order_type 2) are paid at the shop.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CheckoutOps {

	/** payment_id of cash on delivery and of online payment, as the checkout sends them. */
	static final String CASH = "21";
	static final String ONLINE = "18";

	/** order_type of a goods order and of a reservation. */
	static final String GOODS_ORDER = "1";
	static final String RESERVATION = "2";

	private CheckoutOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// order_confirm: uid, cart_data [{goods_id, num, attr_id}] -> ShopOrderConfirm {info, cart_data [shops],
		// default_address, ship_time, total_goods_amount, total_order_amount, user_amount, item [goods not sold]};
		// on error only info
		ops.put("order_confirm", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return info("用户不存在");
				}
				JsonArray cart;
				try {
					cart = JsonParser.parseString(request.get("cart_data", "[]")).getAsJsonArray();
				} catch (RuntimeException e) {
					return info("购物车数据有误");
				}
				JsonArray missing = new JsonArray();
				Map<String, JsonArray> byShop = new LinkedHashMap<String, JsonArray>();
				for (JsonElement element : cart) {
					JsonObject item = element.getAsJsonObject();
					JsonObject good = store.find("goods", "id", Ops.text(item, "goods_id"));
					if (good == null || Ops.number(item, "num") <= 0) {
						JsonObject gone = new JsonObject();
						gone.addProperty("goods_id", Ops.text(item, "goods_id"));
						missing.add(gone);
						continue;
					}
					String shopId = Ops.text(good, "store_id");
					if (!byShop.containsKey(shopId)) {
						byShop.put(shopId, new JsonArray());
					}
					byShop.get(shopId).add(item);
				}
				if (byShop.isEmpty()) {
					return info("购物车是空的");
				}
				JsonArray shops = new JsonArray();
				JsonArray checkout = new JsonArray();
				BigDecimal goodsAmount = BigDecimal.ZERO;
				BigDecimal orderAmount = BigDecimal.ZERO;
				int open = 0, close = 24;
				for (Map.Entry<String, JsonArray> entry : byShop.entrySet()) {
					JsonObject shop = store.find("shops", "id", entry.getKey());
					JsonArray goods = new JsonArray();
					BigDecimal total = BigDecimal.ZERO;
					for (JsonElement element : entry.getValue()) {
						JsonObject item = element.getAsJsonObject();
						JsonObject good = store.find("goods", "id", Ops.text(item, "goods_id"));
						JsonObject line = new JsonObject();
						line.addProperty("goods_name", Ops.text(good, "name"));
						line.addProperty("thumb", Ops.text(good, "thumb"));
						line.addProperty("current_price", Ops.text(good, "current_price"));
						line.addProperty("origin_price", Ops.text(good, "origin_price"));
						line.addProperty("number", String.valueOf(Ops.number(item, "num")));
						goods.add(line);
						total = total.add(Ops.decimal(good, "current_price").multiply(new BigDecimal(Ops.number(item, "num"))));
					}
					BigDecimal fare = CartOps.fare(shop, total);
					JsonObject row = new JsonObject();
					row.addProperty("store_name", Ops.text(shop, "name"));
					row.addProperty("open_time", CartOps.hour(Ops.text(shop, "open_time")));
					row.addProperty("close_time", CartOps.hour(Ops.text(shop, "close_time")));
					row.addProperty("total_amount", Ops.money(total));
					row.addProperty("discount", "0.00");
					row.addProperty("fare", Ops.money(fare));
					row.addProperty("gift_lable", "");
					row.addProperty("discount_lable", "");
					row.addProperty("pre_lable", CartOps.freeFareLabel(shop));
					row.add("delivery", CartOps.deliveries(shop));
					row.add("goods_list", goods);
					shops.add(row);
					JsonObject kept = new JsonObject();
					kept.addProperty("store_id", entry.getKey());
					kept.add("goods", entry.getValue());
					checkout.add(kept);
					goodsAmount = goodsAmount.add(total);
					orderAmount = orderAmount.add(total).add(fare);
					open = Math.max(open, Integer.parseInt(CartOps.hour(Ops.text(shop, "open_time"))));
					close = Math.min(close, Integer.parseInt(CartOps.hour(Ops.text(shop, "close_time"))));
				}
				store.delete("order_confirms", "uid", Ops.text(user, "uid"));
				JsonObject kept = new JsonObject();
				kept.add("uid", user.get("uid"));
				kept.add("shops", checkout);
				store.insert("order_confirms", "id", kept);

				JsonArray shipTimes = new JsonArray();
				for (int hour = open; hour < close; hour++) {
					shipTimes.add(hour + ":00-" + (hour + 1) + ":00");
				}
				JsonObject reply = new JsonObject();
				reply.addProperty("info", "");
				reply.add("cart_data", shops);
				List<JsonObject> addresses = store.where("addresses", "uid", Ops.text(user, "uid"));
				if (!addresses.isEmpty()) {
					reply.add("default_address", addresses.get(0));
				}
				reply.add("ship_time", shipTimes);
				reply.addProperty("total_goods_amount", Ops.money(goodsAmount));
				reply.addProperty("total_order_amount", Ops.money(orderAmount));
				reply.addProperty("user_amount", Ops.money(Ops.decimal(user, "user_money")));
				reply.add("item", missing);
				return reply;
			}
		});
		// order_submit: uid, shop_data [{delivery_admin_id, memo}] in the checkout's shop order, payment_id (21 cash
		// on delivery, 18 online), ship_time, order_type, address_id, user_money (balance used)
		// -> {return, info, order_ids}
		ops.put("order_submit", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				String uid = Ops.text(user, "uid");
				JsonObject checkout = store.find("order_confirms", "uid", uid);
				if (checkout == null) {
					return Ops.ret(0, "请重新结算购物车", null);
				}
				JsonObject address = Ops.owned(store, "addresses", request.get("address_id", ""), uid);
				if (address == null) {
					return Ops.ret(0, "请选择收货地址", null);
				}
				JsonArray shopData;
				try {
					shopData = JsonParser.parseString(request.get("shop_data", "[]")).getAsJsonArray();
				} catch (RuntimeException e) {
					return Ops.ret(0, "订单数据有误", null);
				}
				BigDecimal balance = Ops.decimal(request.get("user_money", "0")).max(BigDecimal.ZERO);
				if (balance.compareTo(Ops.decimal(user, "user_money")) > 0) {
					return Ops.ret(0, "余额不足", null);
				}
				String payment = request.get("payment_id", CASH);
				JsonArray shops = checkout.getAsJsonArray("shops");
				JsonArray orderIds = new JsonArray();
				BigDecimal left = balance;
				for (int i = 0; i < shops.size(); i++) {
					JsonObject kept = shops.get(i).getAsJsonObject();
					JsonObject choice = i < shopData.size() && shopData.get(i).isJsonObject()
							? shopData.get(i).getAsJsonObject() : new JsonObject();
					String delivery = Ops.text(choice, "delivery_admin_id");
					if (delivery.length() == 0) {
						delivery = "1";
					}
					JsonObject order = newOrder(store, uid, store.find("shops", "id", Ops.text(kept, "store_id")),
							request.get("order_type", GOODS_ORDER), payment);
					for (String field : new String[] { "consignee", "phone", "postcode", "region_lv1", "region_lv2",
							"region_lv3", "region_lv4", "delivery_detail" }) {
						order.addProperty(field, Ops.text(address, field));
					}
					order.addProperty("delivery_id", CASH.equals(payment) ? "1" : "2");
					order.addProperty("delivery_time", request.get("ship_time", ""));
					order.addProperty("delivery_admin_id", delivery);
					order.addProperty("memo", Ops.text(choice, "memo"));
					BigDecimal total = OrderOps.addLines(store, order, kept.getAsJsonArray("goods"), "attr_id", false);
					BigDecimal fare = CartOps.SELF_PICKUP.equals(delivery) ? BigDecimal.ZERO
							: CartOps.fare(store.find("shops", "id", Ops.text(kept, "store_id")), total);
					BigDecimal due = total.add(fare);
					BigDecimal used = left.min(due);
					left = left.subtract(used);
					boolean waits = ONLINE.equals(payment) && due.subtract(used).signum() > 0;
					finish(order, total, fare, used, waits ? OrderOps.WAIT_PAY : OrderOps.WAIT_RECEIPT, !waits);
					orderIds.add(order.get("id"));
					for (JsonElement item : kept.getAsJsonArray("goods")) {
						String key = uid + ":" + Ops.text(item.getAsJsonObject(), "goods_id");
						if (store.find("cart_removals", "key", key) == null) {
							JsonObject removal = new JsonObject();
							removal.addProperty("key", key);
							store.table("cart_removals").add(removal);
						}
					}
				}
				user.addProperty("user_money", Ops.money(Ops.decimal(user, "user_money").subtract(balance.subtract(left))));
				store.delete("order_confirms", "uid", uid);
				JsonObject reply = Ops.ret(1, "下单成功", null);
				reply.add("order_ids", orderIds);
				return reply;
			}
		});
		// reserve_submit: uid, cart_data [{goods_id, num}], reserve_time, memo, [consignee, phone, people_num,
		// payment_id] -> one reservation per shop, paid at the shop or, with payment 18, waiting to be paid online:
		// {return, info, order_ids}
		ops.put("reserve_submit", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				if (request.get("reserve_time", "").length() == 0) {
					return Ops.ret(0, "请选择到店消费时间", null);
				}
				JsonArray cart;
				try {
					cart = JsonParser.parseString(request.get("cart_data", "[]")).getAsJsonArray();
				} catch (RuntimeException e) {
					return Ops.ret(0, "购物车数据有误", null);
				}
				Map<String, JsonArray> byShop = new LinkedHashMap<String, JsonArray>();
				for (JsonElement element : cart) {
					JsonObject good = store.find("goods", "id", Ops.text(element.getAsJsonObject(), "goods_id"));
					if (good == null || Ops.number(element.getAsJsonObject(), "num") <= 0) {
						return Ops.ret(0, "商品不存在或数量有误", null);
					}
					String shopId = Ops.text(good, "store_id");
					if (!byShop.containsKey(shopId)) {
						byShop.put(shopId, new JsonArray());
					}
					byShop.get(shopId).add(element);
				}
				if (byShop.isEmpty()) {
					return Ops.ret(0, "购物车是空的", null);
				}
				JsonArray orderIds = new JsonArray();
				for (Map.Entry<String, JsonArray> entry : byShop.entrySet()) {
					JsonObject order = newOrder(store, Ops.text(user, "uid"), store.find("shops", "id", entry.getKey()),
							RESERVATION, request.get("payment_id", ""));
					for (String field : new String[] { "reserve_time", "memo", "consignee", "phone", "people_num" }) {
						order.addProperty(field, request.get(field, ""));
					}
					BigDecimal total = OrderOps.addLines(store, order, entry.getValue(), "attr_id", false);
					finish(order, total, BigDecimal.ZERO, BigDecimal.ZERO,
							ONLINE.equals(request.get("payment_id", "")) ? OrderOps.WAIT_PAY : OrderOps.WAIT_RECEIPT, false);
					orderIds.add(order.get("id"));
				}
				JsonObject reply = Ops.ret(1, "预订成功", null);
				reply.add("order_ids", orderIds);
				return reply;
			}
		});
		// order_list: uid, type (0 all, 1 waiting for delivery, 2 waiting for payment, 3 waiting for receipt,
		// 4 completed), order_type (1 goods orders, also the older ones; 2 reservations), [keyword], [page, pagesize]
		// -> item: OrderListItem rows, newest first
		ops.put("order_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				int type = request.getInt("type", 0);
				String orderType = request.get("order_type", GOODS_ORDER);
				String keyword = request.get("keyword", "").trim();
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject order : ShopOps.newestFirst(store.where("orders", "uid", Ops.text(user, "uid")))) {
					String kind = Ops.text(order, "order_type");
					if (!(kind.length() == 0 ? GOODS_ORDER : kind).equals(orderType) || !ofType(order, type)) {
						continue;
					}
					JsonObject row = view(store, order);
					if (keyword.length() == 0 || matches(row, keyword)) {
						rows.add(row);
					}
				}
				return Ops.items(Ops.page(rows, request, 10));
			}
		});
		// order_info: uid, order_id -> item: the OrderListItem of the user's order
		ops.put("order_info", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject order = Ops.owned(store, "orders", request.get("order_id", ""), request.get("uid", ""));
				if (order == null) {
					return Ops.ret(0, "订单不存在", null);
				}
				return Ops.ret(1, "", view(store, order));
			}
		});
	}

	private static JsonObject info(String text) {
		JsonObject reply = new JsonObject();
		reply.addProperty("info", text);
		return reply;
	}

	/** An order of the shop, stored with its id and sn and no goods yet. */
	static JsonObject newOrder(Store store, String uid, JsonObject shop, String orderType, String payment) {
		JsonObject order = new JsonObject();
		order.addProperty("uid", uid);
		order.addProperty("order_type", orderType);
		order.addProperty("payment_id", payment);
		order.add("store_id", shop.get("id"));
		order.add("store_name", shop.get("name"));
		long now = Ops.now();
		order.addProperty("create_time", now);
		order.addProperty("create_time_format", Ops.date(now));
		store.insert("orders", "id", order);
		order.addProperty("sn", String.format("%tY%<tm%<td%06d", new Date(now * 1000), Ops.number(order, "id")));
		return order;
	}

	/** Sets the order's amounts and state; a shipped order's lines get their delivery notices. */
	static void finish(JsonObject order, BigDecimal goods, BigDecimal fare, BigDecimal balance, int status,
			boolean ship) {
		BigDecimal total = goods.add(fare);
		order.addProperty("goods_amount", Ops.money(goods));
		order.addProperty("discount", "0.00");
		order.addProperty("fare", Ops.money(fare));
		order.addProperty("balance_amount", Ops.money(balance));
		order.addProperty("total_money", Ops.money(total));
		order.addProperty("total_money_format", "￥" + Ops.money(total));
		order.addProperty("money_format", "￥" + Ops.money(total));
		order.addProperty("status", status);
		if (ship) {
			for (JsonElement line : order.getAsJsonArray("orderGoods")) {
				line.getAsJsonObject().addProperty("delivery_notice_id", Ops.number(line.getAsJsonObject(), "id"));
			}
		}
	}

	/** Whether the order's number, shop or a goods name holds the keyword. */
	private static boolean matches(JsonObject row, String keyword) {
		if (Ops.text(row, "id").contains(keyword) || Ops.text(row, "name").contains(keyword)) {
			return true;
		}
		for (JsonElement item : row.getAsJsonArray("orderGoods")) {
			if (Ops.text(item.getAsJsonObject(), "name").contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private static boolean ofType(JsonObject order, int type) {
		int status = Ops.number(order, "status");
		switch (type) {
		case 1:
			return status == OrderOps.WAIT_RECEIPT && !OrderOps.shipped(order);
		case 2:
			return status == OrderOps.WAIT_PAY;
		case 3:
			return status == OrderOps.WAIT_RECEIPT && OrderOps.shipped(order);
		case 4:
			return status == OrderOps.COMPLETED;
		default:
			return true;
		}
	}

	/** The order as the app's OrderListItem reads it. */
	private static JsonObject view(Store store, JsonObject order) {
		int status = Ops.number(order, "status");
		boolean shipped = OrderOps.shipped(order);
		boolean reservation = RESERVATION.equals(Ops.text(order, "order_type"));
		JsonArray lines = order.getAsJsonArray("orderGoods");
		JsonObject first = lines.size() > 0 ? lines.get(0).getAsJsonObject() : new JsonObject();
		String shopId = Ops.text(order, "store_id").length() > 0 ? Ops.text(order, "store_id") : Ops.text(first, "store_id");
		JsonObject shop = store.find("shops", "id", shopId);
		String label;
		if (status == OrderOps.WAIT_PAY) {
			label = "待付款";
		} else if (status == OrderOps.COMPLETED) {
			label = "已完成";
		} else if (status == OrderActionOps.CANCELLED) {
			label = "已取消";
		} else if (reservation) {
			label = "待到店消费";
		} else {
			label = shipped ? "待收货" : "待发货";
		}
		String payment = Ops.text(order, "payment_id");
		if (reservation && !ONLINE.equals(payment)) {
			payment = "到店支付";
		} else if (ONLINE.equals(payment) || "2".equals(Ops.text(order, "delivery_id"))) {
			payment = "在线支付";
		} else {
			payment = "货到付款";
		}
		boolean receivable = status == OrderOps.WAIT_RECEIPT && shipped;
		JsonObject row = new JsonObject();
		row.addProperty("id", Ops.text(order, "id"));
		row.addProperty("name", Ops.text(shop, "name"));
		row.addProperty("create_time", Ops.text(order, "create_time_format"));
		row.addProperty("goods_number", Ops.text(order, "num"));
		row.addProperty("orderStatusLabel", label);
		row.addProperty("total_amount", Ops.money(Ops.decimal(order, "total_money")));
		row.addProperty("balance_amount", Ops.money(Ops.decimal(order, "balance_amount")));
		row.addProperty("fare", Ops.money(Ops.decimal(order, "fare")));
		row.addProperty("payment_id", payment);
		row.addProperty("is_cancel", status == OrderOps.WAIT_PAY ? "1" : "0");
		row.addProperty("is_payment", status == OrderOps.WAIT_PAY ? "1" : "0");
		row.addProperty("is_goto_comment", status == OrderOps.COMPLETED ? "1" : "0");
		row.addProperty("is_lookdelivery", receivable ? "1" : "0");
		row.addProperty("is_confirm", receivable ? "1" : "0");
		row.addProperty("open_time", CartOps.hour(Ops.text(shop, "open_time")));
		row.addProperty("close_time", CartOps.hour(Ops.text(shop, "close_time")));
		row.addProperty("sn", Ops.text(order, "sn"));
		row.addProperty("store_id", Ops.text(shop, "id"));
		row.addProperty("store_tel", Ops.text(shop, "telephone"));
		row.addProperty("delivery_time", Ops.text(order, "delivery_time"));
		row.addProperty("delivery_name", CartOps.SELF_PICKUP.equals(Ops.text(order, "delivery_admin_id")) ? "上门自提" : "商家配送");
		row.addProperty("memo", Ops.text(order, "memo"));
		row.addProperty("consignee", Ops.text(order, "consignee"));
		row.addProperty("phone", Ops.text(order, "phone"));
		row.addProperty("address", Ops.text(order, "delivery_detail"));
		row.addProperty("goods_amount", Ops.money(Ops.decimal(order, "goods_amount")));
		row.addProperty("discount", Ops.money(Ops.decimal(order, "discount")));
		row.addProperty("pay_amount", Ops.money(OrderActionOps.due(order)));
		row.addProperty("is_remind", status == OrderOps.WAIT_RECEIPT && !order.has("remind_time") ? "1" : "0");
		JsonArray logs = new JsonArray();
		JsonObject placed = new JsonObject();
		placed.addProperty("log_info", "订单已提交");
		placed.addProperty("log_time", Ops.text(order, "create_time_format"));
		logs.add(placed);
		if (order.has("logs")) {
			logs.addAll(order.getAsJsonArray("logs"));
		}
		row.add("logs", logs);
		JsonArray goods = new JsonArray();
		for (JsonElement element : lines) {
			JsonObject line = element.getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("id", Ops.text(line, "goods_id"));
			item.addProperty("name", Ops.text(line, "name"));
			item.addProperty("number", Ops.text(line, "num"));
			item.addProperty("unit_price", Ops.text(line, "price"));
			item.addProperty("thumb", Ops.text(line, "image"));
			item.addProperty("is_cancel", "0");
			item.addProperty("is_payment", row.get("is_payment").getAsString());
			boolean reviewed = Ops.number(line, "commented") == 1;
			item.addProperty("is_goto_comment", status == OrderOps.COMPLETED && !reviewed ? "1" : "0");
			// a received line shows its review button, or that it is reviewed
			item.addProperty("goods_status_label", status != OrderOps.COMPLETED ? label : reviewed ? "已评价" : "");
			item.addProperty("is_returngoods", "0");
			item.addProperty("is_confirm", receivable && Ops.number(line, "is_arrival") == 0 ? "1" : "0");
			goods.add(item);
		}
		row.add("orderGoods", goods);
		return row;
	}
}
