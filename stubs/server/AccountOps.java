// Part of the stand-in server (see StubServer): the new layer of accounts (api/BalanceRecordApi and the
// user screens): login, SMS codes, register, binding a QQ/Weibo account, balance and points records,
// exclusive offers, invitations and the message center. Replies are BaseObjResponse {code: 0 ok, msg, data}
// unless noted. It shares "users" and "sms_codes" with UserOps and keeps "balance_logs", "invites" and
// "messages" ({uid, title, content, create_time, time, is_read}).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AccountOps {

	/** Balance credited to a user whose invited friend registers. */
	private static final BigDecimal INVITE_USER_BONUS = new BigDecimal("5.00");
	private static final BigDecimal INVITE_SHOP_BONUS = new BigDecimal("20.00");
	/** The invitation kinds, as the invite screens send them (type and action_id). */
	private static final String INVITE_USER = "1";
	private static final String INVITE_SHOP = "2";
	private static final int RECORD_PAGE_SIZE = 20;
	private static final int MESSAGE_PAGE_SIZE = 20;
	private static final int OFFER_PAGE_SIZE = 10;

	private AccountOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// user_login: user_name (name, mobile, email or a bound QQ/Weibo id), password -> data {uid, user_name,
		// mobile, user_avatar}
		ops.put("user_login", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String name = request.get("user_name", "");
				JsonObject user = UserOps.byName(store, name);
				String password = user == null ? "" : Ops.text(user, "user_pwd");
				if (user == null && name.length() > 0) {
					// a bound QQ/Weibo account signs in with its id as account and password
					user = store.find("users", "open_id", name);
					password = name;
				}
				if (user == null || !password.equals(request.get("password", ""))) {
					return Ops.obj(1, "用户名或密码错误", null);
				}
				user.addProperty("login_time", Ops.now());
				return Ops.obj(0, "登录成功", loginResult(user));
			}
		});
		// user_verify_code: mobile -> data: the code (the stand-in answers the code it would have texted);
		// a registered mobile is refused
		ops.put("user_verify_code", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String mobile = request.get("mobile", "");
				if (!mobile.matches("1\\d{10}")) {
					return Ops.obj(1, "手机号码格式不正确", null);
				}
				if (store.find("users", "mobile", mobile) != null) {
					return Ops.obj(1, "该手机号已注册", null);
				}
				return Ops.obj(0, "验证码已发送", new JsonPrimitive(UserOps.sendCode(store, mobile)));
			}
		});
		// user_bind_code: mobile -> data: the code, for binding any mobile
		ops.put("user_bind_code", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String mobile = request.get("mobile", "");
				if (!mobile.matches("1\\d{10}")) {
					return Ops.obj(1, "手机号码格式不正确", null);
				}
				return Ops.obj(0, "验证码已发送", new JsonPrimitive(UserOps.sendCode(store, mobile)));
			}
		});
		// user_register: email, mobile, password, user_name, gender -> data {uid, user_name}
		ops.put("user_register", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String refused = UserOps.refuse(store, request, "mobile");
				if (refused != null) {
					return Ops.obj(1, refused, null);
				}
				return Ops.obj(0, "注册成功", registered(UserOps.newUser(store, request, "mobile")));
			}
		});
		// user_register_with_code: email, mobile, password, user_name, gender, code, [recommend_phone] -> data
		// {uid, user_name}. The code is the last one sent to the mobile. The recommender (or else the last user
		// who invited this mobile) is credited the invitation bonus.
		ops.put("user_register_with_code", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String mobile = request.get("mobile", "");
				JsonObject sms = store.find("sms_codes", "mobile", mobile);
				if (sms == null || !Ops.text(sms, "code").equals(request.get("code", ""))) {
					return Ops.obj(1, "验证码错误", null);
				}
				String refused = UserOps.refuse(store, request, "mobile");
				if (refused != null) {
					return Ops.obj(1, refused, null);
				}
				store.delete("sms_codes", "mobile", mobile);
				JsonObject user = UserOps.newUser(store, request, "mobile");
				message(store, Ops.text(user, "uid"), "欢迎加入", "亲爱的" + Ops.text(user, "user_name")
						+ "，欢迎注册！在这里可以找到小区周边的商家，下单后送货上门。");
				JsonObject inviter = inviter(store, request.get("recommend_phone", ""), mobile);
				if (inviter != null && inviter != user) {
					user.add("recommend_uid", inviter.get("uid"));
					credit(store, inviter, INVITE_USER_BONUS, "邀请奖励", "邀请好友" + Ops.text(user, "user_name") + "注册");
					message(store, Ops.text(inviter, "uid"), "邀请奖励到账", "您邀请的好友" + Ops.text(user, "user_name")
							+ "已注册，" + Ops.money(INVITE_USER_BONUS) + "元奖励已存入您的余额。");
				}
				return Ops.obj(0, "注册成功", registered(user));
			}
		});
		// user_bind_phone: [recommend_phone], mobile, type_id, open_id, user_name, user_icon -> data as user_login.
		// The QQ/Weibo account (open_id) is bound to the mobile's user, who keeps the password, or to a new user,
		// and then signs in with open_id as account and password.
		ops.put("user_bind_phone", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String mobile = request.get("mobile", "");
				String openId = request.get("open_id", "");
				if (!mobile.matches("1\\d{10}") || openId.length() == 0) {
					return Ops.obj(1, "绑定信息不完整", null);
				}
				JsonObject user = store.find("users", "open_id", openId);
				if (user == null) {
					user = store.find("users", "mobile", mobile);
				}
				if (user == null) {
					user = new JsonObject();
					String name = request.get("user_name", mobile);
					user.addProperty("user_name", store.find("users", "user_name", name) == null ? name : mobile);
					user.addProperty("user_email", "");
					user.addProperty("gender", "2");
					user.addProperty("user_avatar", request.get("user_icon", "avatar/default.png"));
					user.addProperty("user_money", "0.00");
					user.addProperty("score", 0);
					user.addProperty("create_time", Ops.now());
					user.addProperty("user_pwd", openId);
					store.insert("users", "uid", user);
				}
				user.addProperty("mobile", mobile);
				user.addProperty("open_id", openId);
				user.addProperty("type_id", request.get("type_id", ""));
				return Ops.obj(0, "绑定成功", loginResult(user));
			}
		});
		// user_balance_log: uid, page -> data {user_money, list: [{type_info, mode (1 in, 2 out), amount,
		// log_time_lable, log_info}]}, newest first: bonuses credited and the balance that orders used
		ops.put("user_balance_log", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.obj(1, "请先登录", null);
				}
				List<JsonObject> rows = store.where("balance_logs", "uid", Ops.text(user, "uid"));
				for (JsonObject order : store.where("orders", "uid", Ops.text(user, "uid"))) {
					if (Ops.decimal(order, "balance_amount").signum() > 0) {
						JsonObject row = new JsonObject();
						row.addProperty("type_info", "订单支付");
						row.addProperty("mode", "2");
						row.addProperty("amount", Ops.decimal(order, "balance_amount").doubleValue());
						row.addProperty("log_info", "订单" + Ops.text(order, "sn") + "使用余额");
						row.addProperty("log_time_lable", Ops.date(Ops.number(order, "create_time")));
						row.add("create_time", order.get("create_time"));
						rows.add(row);
					}
				}
				Collections.reverse(rows);
				Collections.sort(rows, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong());
					}
				});
				JsonObject data = new JsonObject();
				data.addProperty("user_money", Ops.decimal(user, "user_money"));
				data.add("list", Ops.array(Ops.page(rows, request, RECORD_PAGE_SIZE)));
				return Ops.obj(0, "", data);
			}
		});
		// user_score_log: uid, page -> {code, msg, score (the user's points), data: [{type_info, mode (1 in,
		// 2 out), score, log_info, log_time}]}, newest first: check-ins, completed orders, points exchanges
		ops.put("user_score_log", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.obj(1, "请先登录", null);
				}
				JsonObject reply = Ops.obj(0, "", Ops.array(Ops.page(scoreLog(store, Ops.text(user, "uid")), request,
						RECORD_PAGE_SIZE)));
				reply.addProperty("score", Ops.text(user, "score"));
				return reply;
			}
		});
		// user_exclusive_list: uid, page -> {return, info, item}: the running promotions of the shops the user
		// follows, each with the user's orders at that shop
		ops.put("user_exclusive_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "请先登录", null);
				}
				return Ops.items(Ops.page(offers(store, Ops.text(user, "uid")), request, OFFER_PAGE_SIZE));
			}
		});
		// user_check_registered: type (1 friend, 2 shop), mobile -> {result: true when already a user, or a
		// shop's phone}
		ops.put("user_check_registered", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String mobile = request.get("mobile", "");
				boolean found;
				if (INVITE_SHOP.equals(request.get("type"))) {
					found = store.find("shops", "telephone", mobile) != null || store.find("shops", "tel", mobile) != null;
				} else {
					found = store.find("users", "mobile", mobile) != null;
				}
				JsonObject reply = new JsonObject();
				reply.addProperty("result", found);
				return reply;
			}
		});
		// user_send_invite: uid, action_id, type, mobile -> records that the user invited the mobile
		ops.put("user_send_invite", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.obj(1, "请先登录", null);
				}
				JsonObject row = new JsonObject();
				row.add("uid", user.get("uid"));
				row.addProperty("action_id", request.get("action_id", ""));
				row.addProperty("type", request.get("type", INVITE_USER));
				row.addProperty("mobile", request.get("mobile", ""));
				row.addProperty("create_time", Ops.now());
				store.insert("invites", "id", row);
				return Ops.obj(0, "邀请已发送", null);
			}
		});
		// user_invite_info: uid -> the NewInviteFriend fields: info, invitation_notice, invitation_condition and,
		// for friends (action 1) and shops (action 2), the action id, bonus and the text of the invitation
		ops.put("user_invite_info", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				String uid = Ops.text(user, "uid");
				String mobile = Ops.text(user, "mobile");
				JsonObject reply = new JsonObject();
				reply.addProperty("info", user == null ? "" : "您已邀请" + store.where("invites", "uid", uid).size() + "位好友和商家");
				reply.addProperty("invitation_notice", "每邀请一位好友注册，您可获得" + Ops.money(INVITE_USER_BONUS)
						+ "元余额奖励；每邀请一家商家入驻，您可获得" + Ops.money(INVITE_SHOP_BONUS) + "元余额奖励。");
				reply.addProperty("invitation_condition", "好友注册时填写您的手机号作为推荐人，或用您发出的邀请短信里的手机号注册。");
				reply.addProperty("invitation_user_action_id", INVITE_USER);
				reply.addProperty("invitation_user_bonus", Ops.money(INVITE_USER_BONUS));
				reply.addProperty("invitation_user_notice", "我在用社区购物，小区周边的商家都能下单送到家。注册时推荐人填写我的手机号"
						+ mobile + "，一起来试试吧！");
				reply.addProperty("invitation_shop_action_id", INVITE_SHOP);
				reply.addProperty("invitation_shop_bonus", Ops.money(INVITE_SHOP_BONUS));
				reply.addProperty("invitation_shop_notice", "您好，邀请您的店铺入驻社区购物，让小区居民在手机上就能找到您、向您下单。推荐人手机号："
						+ mobile);
				return reply;
			}
		});
		// user_message_list: uid, page -> {code, msg, content: [{id, title, content, create_time, is_read}]},
		// newest first
		ops.put("user_message_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.obj(1, "请先登录", null);
				}
				List<JsonObject> rows = ShopOps.newestFirst(store.where("messages", "uid", Ops.text(user, "uid")));
				JsonObject reply = Ops.obj(0, "", null);
				reply.add("content", Ops.array(Ops.page(rows, request, MESSAGE_PAGE_SIZE)));
				return reply;
			}
		});
		// user_message_detail: uid, id -> {code, msg, content: the message}
		ops.put("user_message_detail", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject message = Ops.owned(store, "messages", request.get("id", ""), request.get("uid", ""));
				if (message == null) {
					return Ops.obj(1, "消息不存在", null);
				}
				JsonObject reply = Ops.obj(0, "", null);
				reply.add("content", message);
				return reply;
			}
		});
		// user_message_read: uid, id -> marks the message read
		ops.put("user_message_read", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject message = Ops.owned(store, "messages", request.get("id", ""), request.get("uid", ""));
				if (message == null) {
					return Ops.obj(1, "消息不存在", null);
				}
				message.addProperty("is_read", "1");
				return Ops.obj(0, "", null);
			}
		});
	}

	private static JsonObject loginResult(JsonObject user) {
		JsonObject data = new JsonObject();
		for (String field : new String[] { "uid", "user_name", "mobile", "user_avatar" }) {
			data.addProperty(field, Ops.text(user, field));
		}
		return data;
	}

	private static JsonObject registered(JsonObject user) {
		JsonObject data = new JsonObject();
		data.addProperty("uid", Ops.text(user, "uid"));
		data.addProperty("user_name", Ops.text(user, "user_name"));
		return data;
	}

	/** The user whose mobile is the recommend phone, else the last user who invited the new mobile. */
	private static JsonObject inviter(Store store, String recommendPhone, String mobile) {
		if (recommendPhone.length() > 0) {
			JsonObject user = store.find("users", "mobile", recommendPhone.replaceAll("[^0-9]", ""));
			if (user != null) {
				return user;
			}
		}
		for (JsonObject invite : ShopOps.newestFirst(store.where("invites", "mobile", mobile))) {
			if (INVITE_USER.equals(Ops.text(invite, "type"))) {
				return store.find("users", "uid", Ops.text(invite, "uid"));
			}
		}
		return null;
	}

	/** Adds money to the user's balance, with its balance record. */
	private static void credit(Store store, JsonObject user, BigDecimal amount, String type, String info) {
		user.addProperty("user_money", Ops.money(Ops.decimal(user, "user_money").add(amount)));
		long now = Ops.now();
		JsonObject row = new JsonObject();
		row.add("uid", user.get("uid"));
		row.addProperty("type_info", type);
		row.addProperty("mode", "1");
		row.addProperty("amount", amount.doubleValue());
		row.addProperty("log_info", info);
		row.addProperty("log_time_lable", Ops.date(now));
		row.addProperty("create_time", now);
		store.insert("balance_logs", "id", row);
	}

	private static void message(Store store, String uid, String title, String content) {
		long now = Ops.now();
		JsonObject row = new JsonObject();
		row.addProperty("uid", uid);
		row.addProperty("title", title);
		row.addProperty("content", content);
		row.addProperty("create_time", Ops.date(now));
		row.addProperty("time", now);
		row.addProperty("is_read", "0");
		store.insert("messages", "id", row);
	}

	/** The user's points changes: check-ins and completed orders add, points exchanges take away. */
	private static List<JsonObject> scoreLog(Store store, String uid) {
		List<JsonObject> log = new ArrayList<JsonObject>();
		for (JsonObject signIn : store.where("sign_ins", "uid", uid)) {
			log.add(scoreRow("每日签到", "1", Ops.number(signIn, "point"), Ops.text(signIn, "date") + "签到",
					Ops.number(signIn, "create_time")));
		}
		for (JsonObject order : store.where("orders", "uid", uid)) {
			if (Ops.number(order, "status") == OrderOps.COMPLETED) {
				log.add(scoreRow("订单完成", "1", Ops.decimal(order, "total_money").intValue(),
						"订单" + Ops.text(order, "sn") + "完成", Ops.number(order, "finish_time")));
			}
		}
		for (JsonObject order : store.where("score_orders", "uid", uid)) {
			JsonObject good = store.find("score_goods", "id", Ops.text(order, "goods_id"));
			log.add(scoreRow("积分兑换", "2", Ops.number(good, "score") * Ops.number(order, "num"),
					"兑换" + Ops.text(good, "name") + " x" + Ops.number(order, "num"), Ops.number(order, "create_time")));
		}
		Collections.reverse(log);
		Collections.sort(log, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
			}
		});
		return log;
	}

	private static JsonObject scoreRow(String type, String mode, int score, String info, long time) {
		JsonObject row = new JsonObject();
		row.addProperty("type_info", type);
		row.addProperty("mode", mode);
		row.addProperty("score", String.valueOf(score));
		row.addProperty("log_info", info);
		row.addProperty("log_time", Ops.date(time));
		row.addProperty("time", time);
		return row;
	}

	/** The running shop promotions ("activities" with a store) of the shops the user follows. */
	private static List<JsonObject> offers(Store store, String uid) {
		List<JsonObject> offers = new ArrayList<JsonObject>();
		for (JsonObject follow : ShopOps.newestFirst(store.where("store_collects", "uid", uid))) {
			JsonObject shop = store.find("shops", "id", Ops.text(follow, "store_id"));
			if (shop == null) {
				continue;
			}
			int orders = ordersAt(store, uid, Ops.text(shop, "id"));
			for (JsonObject action : store.where("activities", "store_id", Ops.text(shop, "id"))) {
				long end = Ops.number(action, "end_time");
				if (end < Ops.now()) {
					continue;
				}
				JsonObject item = new JsonObject();
				item.addProperty("action_id", Ops.text(action, "id"));
				item.addProperty("user_id", uid);
				item.addProperty("store_id", Ops.text(shop, "id"));
				item.addProperty("store_name", Ops.text(shop, "name"));
				item.addProperty("store_icon", Ops.text(shop, "icon"));
				item.addProperty("get_times", "1");
				item.addProperty("times", String.valueOf(orders));
				item.addProperty("get_times_lable", Ops.text(action, "action_name") + "：已领取<font color='#ff6600'>1</font>次");
				item.addProperty("times_lable", "已在本店下单<font color='#ff6600'>" + orders + "</font>次");
				item.addProperty("create_time", Ops.date(Ops.number(follow, "create_time")));
				item.addProperty("ent_time", Ops.date(end));
				item.addProperty("status", "1");
				offers.add(item);
			}
		}
		return offers;
	}

	private static int ordersAt(Store store, String uid, String storeId) {
		int count = 0;
		for (JsonObject order : store.where("orders", "uid", uid)) {
			JsonElement lines = order.get("orderGoods");
			if (lines != null && lines.isJsonArray()) {
				for (JsonElement line : lines.getAsJsonArray()) {
					if (Ops.text(line.getAsJsonObject(), "store_id").equals(storeId)) {
						count++;
						break;
					}
				}
			}
		}
		return count;
	}
}
