// Part of the stand-in server (see StubServer): what is done to an order after it is placed (cancel, pay, receipt,
// reminder; each leaves a line in the order's "logs"), and the flash sales: the promotion's goods at their sale price
// and stock ("promotion_goods": action_id, goods_id, promation_price, number), checked and bought until the
// promotion ends or the stock is gone. Payment never completes here: the payment step is a stand-in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class OrderActionOps {

	/** The state of a cancelled order, beside OrderOps' states. */
	static final int CANCELLED = 5;

	private OrderActionOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// order_cancel: uid, order_id -> an unpaid order is cancelled and the balance it used goes back
		ops.put("order_cancel", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject order = own(request, store);
				if (order == null || Ops.number(order, "status") != OrderOps.WAIT_PAY) {
					return Ops.ret(0, order == null ? "订单不存在" : "订单不能取消", null);
				}
				order.addProperty("status", CANCELLED);
				JsonObject user = store.find("users", "uid", Ops.text(order, "uid"));
				user.addProperty("user_money", Ops.money(Ops.decimal(user, "user_money")
						.add(Ops.decimal(order, "balance_amount"))));
				log(order, "订单已取消");
				return Ops.ret(1, "订单已取消", null);
			}
		});
		// order_pay: uid, order_id -> {return, info, money}: what is left to pay online; the payment itself is
		// made with the payment service
		ops.put("order_pay", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject order = own(request, store);
				if (order == null || Ops.number(order, "status") != OrderOps.WAIT_PAY) {
					return Ops.ret(0, order == null ? "订单不存在" : "订单无需支付", null);
				}
				JsonObject reply = Ops.ret(1, "", null);
				reply.addProperty("money", Ops.money(due(order)));
				return reply;
			}
		});
		// order_receipt: uid, order_id -> every goods line of a shipped order is received, and the order completes
		ops.put("order_receipt", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject order = own(request, store);
				if (order == null || Ops.number(order, "status") != OrderOps.WAIT_RECEIPT || !OrderOps.shipped(order)) {
					return Ops.ret(0, order == null ? "订单不存在" : "订单不能确认收货", null);
				}
				for (JsonElement line : order.getAsJsonArray("orderGoods")) {
					line.getAsJsonObject().addProperty("is_arrival", 1);
				}
				OrderOps.receive(store, order);
				log(order, "已确认收货");
				return Ops.ret(1, "确认收货成功", null);
			}
		});
		// order_remind: uid, order_id -> the shop is reminded of an order waiting for it, once
		ops.put("order_remind", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject order = own(request, store);
				if (order == null || Ops.number(order, "status") != OrderOps.WAIT_RECEIPT) {
					return Ops.ret(0, order == null ? "订单不存在" : "订单不需要催单", null);
				}
				if (order.has("remind_time")) {
					return Ops.ret(0, "已经提醒过商家了", null);
				}
				order.addProperty("remind_time", Ops.now());
				log(order, "已提醒商家尽快处理");
				return Ops.ret(1, "已提醒商家", null);
			}
		});
		// limit_goods_list: data_id (the promotion) -> {return, info: {action_name, slogan, thumb, end_time,
		// remaining_time, status ("1" running, "0" over)}, item: its goods with their sale price and stock}
		ops.put("limit_goods_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject action = store.find("activities", "id", request.get("data_id", ""));
				if (action == null) {
					return Ops.ret(0, "活动不存在", null);
				}
				long left = Math.max(0, Ops.decimal(action, "end_time").longValue() - Ops.now());
				JsonObject sale = new JsonObject();
				sale.addProperty("action_name", Ops.text(action, "action_name"));
				sale.addProperty("slogan", Ops.text(action, "contents"));
				sale.addProperty("thumb", Ops.text(action, "thumb"));
				sale.addProperty("end_time", Ops.date(Ops.decimal(action, "end_time").longValue()));
				sale.addProperty("remaining_time", left);
				sale.addProperty("status", left > 0 ? "1" : "0");
				JsonArray goods = new JsonArray();
				for (JsonObject row : store.where("promotion_goods", "action_id", Ops.text(action, "id"))) {
					JsonObject good = store.find("goods", "id", Ops.text(row, "goods_id"));
					JsonObject item = new JsonObject();
					item.addProperty("promotion_goods_id", Ops.text(row, "id"));
					item.addProperty("goods_id", Ops.text(good, "id"));
					item.addProperty("store_id", Ops.text(good, "store_id"));
					item.addProperty("goods_name", Ops.text(good, "name"));
					item.addProperty("thumb", Ops.text(good, "thumb"));
					item.addProperty("current_price", Ops.text(good, "current_price"));
					item.addProperty("promation_price", Ops.text(row, "promation_price"));
					item.addProperty("number", Ops.text(row, "number"));
					goods.add(item);
				}
				JsonObject reply = new JsonObject();
				reply.addProperty("return", 1);
				reply.add("info", sale);
				reply.add("item", goods);
				return reply;
			}
		});
		// limit_check: promotion_goods_id, num -> whether the sale runs and holds that many
		ops.put("limit_check", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String refused = refusal(store, request);
				return Ops.ret(refused == null ? 1 : 0, refused == null ? "" : refused, null);
			}
		});
		// limit_submit: uid, promotion_goods_id, num, address_id, ship_time, payment_id, memo -> {return, info,
		// order_id}: an order of the goods at the sale price, cash on delivery; the sale's stock falls
		ops.put("limit_submit", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				String refused = refusal(store, request);
				if (refused != null) {
					return Ops.ret(0, refused, null);
				}
				JsonObject address = Ops.owned(store, "addresses", request.get("address_id", ""), Ops.text(user, "uid"));
				if (address == null) {
					return Ops.ret(0, "请选择收货地址", null);
				}
				JsonObject row = store.find("promotion_goods", "id", request.get("promotion_goods_id"));
				int num = request.getInt("num", 0);
				row.addProperty("number", Ops.number(row, "number") - num);
				JsonObject good = store.find("goods", "id", Ops.text(row, "goods_id"));
				JsonObject order = CheckoutOps.newOrder(store, Ops.text(user, "uid"),
						store.find("shops", "id", Ops.text(good, "store_id")), CheckoutOps.GOODS_ORDER, CheckoutOps.CASH);
				for (String field : new String[] { "consignee", "phone", "delivery_detail" }) {
					order.addProperty(field, Ops.text(address, field));
				}
				order.addProperty("delivery_id", "1");
				order.addProperty("delivery_time", request.get("ship_time", ""));
				order.addProperty("memo", request.get("memo", ""));
				JsonObject item = new JsonObject();
				item.addProperty("goods_id", Ops.text(good, "id"));
				item.addProperty("num", num);
				JsonObject line = OrderOps.line(store, order, item, "attr_id", false);
				BigDecimal total = Ops.decimal(row, "promation_price").multiply(new BigDecimal(num));
				line.addProperty("price", Ops.text(row, "promation_price"));
				line.addProperty("total_money", Ops.money(total));
				JsonArray lines = new JsonArray();
				lines.add(line);
				order.add("orderGoods", lines);
				order.addProperty("num", String.valueOf(num));
				CheckoutOps.finish(order, total, BigDecimal.ZERO, BigDecimal.ZERO, OrderOps.WAIT_RECEIPT, true);
				JsonObject reply = Ops.ret(1, "下单成功", null);
				reply.add("order_id", order.get("id"));
				return reply;
			}
		});
		// action_goods: data_id (the promotion), sort_by (buy_count or current_price), sort_order (asc or desc),
		// [page, pagesize] -> item: the promotion's goods as the goods lists show them
		ops.put("action_goods", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject action = store.find("activities", "id", request.get("data_id", ""));
				if (action == null) {
					return Ops.ret(0, "活动不存在", null);
				}
				List<JsonObject> goods = new ArrayList<JsonObject>();
				JsonElement ids = action.get("goods_ids");
				for (JsonElement id : ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
					JsonObject good = store.find("goods", "id", id.getAsString());
					if (good != null) {
						goods.add(good);
					}
				}
				final String sortBy = "current_price".equals(request.get("sort_by")) ? "current_price" : "buy_count";
				final int sign = "asc".equals(request.get("sort_order")) ? 1 : -1;
				Collections.sort(goods, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return sign * Ops.decimal(a, sortBy).compareTo(Ops.decimal(b, sortBy));
					}
				});
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject good : Ops.page(goods, request, 10)) {
					JsonObject shop = store.find("shops", "id", Ops.text(good, "store_id"));
					JsonObject row = new JsonObject();
					row.addProperty("goods_id", Ops.text(good, "id"));
					row.addProperty("goods_name", Ops.text(good, "name"));
					row.addProperty("goods_icon", Ops.text(good, "thumb"));
					row.addProperty("current_price", Ops.text(good, "current_price"));
					row.addProperty("origin_price", Ops.text(good, "origin_price"));
					row.addProperty("store_id", Ops.text(shop, "id"));
					row.addProperty("store_name", Ops.text(shop, "name"));
					row.addProperty("is_delivery", Ops.text(shop, "is_delivery"));
					rows.add(row);
				}
				return Ops.items(rows);
			}
		});
	}

	/** The request's order when it is the requesting user's. */
	private static JsonObject own(StubServer.Request request, Store store) {
		return Ops.owned(store, "orders", request.get("order_id", ""), request.get("uid", ""));
	}

	/** Why the flash-sale goods can't be bought in that number, or null when they can. */
	private static String refusal(Store store, StubServer.Request request) {
		JsonObject row = store.find("promotion_goods", "id", request.get("promotion_goods_id", ""));
		JsonObject action = row == null ? null : store.find("activities", "id", Ops.text(row, "action_id"));
		int num = request.getInt("num", 0);
		if (action == null || num <= 0) {
			return "商品不存在或数量有误";
		}
		if (Ops.decimal(action, "end_time").longValue() <= Ops.now()) {
			return "活动已结束";
		}
		if (Ops.number(row, "number") < num) {
			return Ops.number(row, "number") == 0 ? "商品已抢光" : "库存不足";
		}
		return null;
	}

	/** What is left to pay after the balance. */
	static BigDecimal due(JsonObject order) {
		return Ops.decimal(order, "total_money").subtract(Ops.decimal(order, "balance_amount"));
	}

	/** Adds a line to the order's log. */
	static void log(JsonObject order, String info) {
		if (!order.has("logs")) {
			order.add("logs", new JsonArray());
		}
		JsonObject row = new JsonObject();
		row.addProperty("log_info", info);
		row.addProperty("log_time", Ops.date(Ops.now()));
		order.getAsJsonArray("logs").add(row);
	}
}
