// Part of the stand-in server (see StubServer): accounts. Users, SMS codes and passwords live in the
// "users" and "sms_codes" tables, made by these calls.
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class UserOps {

	private static final Random RANDOM = new Random();

	private UserOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// register: email, phone, password, user_name, gender
		ops.put("register", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String refused = refuse(store, request, "phone");
				if (refused != null) {
					return Ops.ret(0, refused, null);
				}
				JsonObject user = newUser(store, request, "phone");
				JsonObject reply = Ops.ret(1, "注册成功", null);
				for (String field : new String[] { "uid", "user_name", "user_email", "user_avatar", "user_pwd" }) {
					reply.add(field, user.get(field));
				}
				return reply;
			}
		});
		// login: username (name, mobile or email), pwd
		ops.put("login", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String name = request.get("username", "");
				JsonObject user = byName(store, name);
				if (user == null || !Ops.text(user, "user_pwd").equals(request.get("pwd", ""))) {
					JsonObject reply = Ops.ret(0, "用户名或密码错误", null);
					reply.addProperty("user_login_status", 0);
					reply.addProperty("user_name", name);
					return reply;
				}
				user.addProperty("login_time", Ops.now());
				JsonObject reply = Ops.ret(1, "登录成功", null);
				reply.addProperty("user_login_status", 1);
				for (String field : new String[] { "uid", "user_name", "user_email", "mobile", "user_avatar" }) {
					reply.add(field, user.get(field));
				}
				reply.addProperty("user_money", Ops.decimal(user, "user_money"));
				reply.addProperty("user_money_format", "￥" + Ops.money(Ops.decimal(user, "user_money")));
				return reply;
			}
		});
		// u: uid -> info holds the user's detail
		ops.put("u", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				JsonObject reply = Ops.ret(1, "", null);
				reply.add("info", detail(store, user));
				return reply;
			}
		});
		// sendSMS: mobile -> code (the stand-in answers the code it would have texted)
		ops.put("sendSMS", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String mobile = request.get("mobile", "");
				if (!mobile.matches("1\\d{10}")) {
					return Ops.ret(0, "手机号码格式不正确", null);
				}
				String code = sendCode(store, mobile);
				JsonObject reply = Ops.ret(1, "验证码已发送", null);
				reply.addProperty("code", code);
				// The find-password step resets the account that holds this mobile.
				JsonObject owner = store.find("users", "mobile", mobile);
				if (owner != null) {
					reply.add("name", owner.get("user_name"));
				}
				return reply;
			}
		});
		// change_password: uid, token, old_password, password
		ops.put("change_password", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return mark(0, "用户不存在");
				}
				if (!Ops.text(user, "user_pwd").equals(request.get("old_password", ""))) {
					return mark(0, "原密码错误");
				}
				return setPassword(user, request.get("password", ""), request.get("password", ""));
			}
		});
		// reset_password: user_name (name or mobile), code, password, confirm_password
		ops.put("reset_password", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = byName(store, request.get("user_name", ""));
				if (user == null) {
					return mark(0, "用户不存在");
				}
				JsonObject sms = store.find("sms_codes", "mobile", Ops.text(user, "mobile"));
				if (sms == null || !Ops.text(sms, "code").equals(request.get("code", ""))) {
					return mark(0, "验证码错误");
				}
				store.delete("sms_codes", "mobile", Ops.text(user, "mobile"));
				return setPassword(user, request.get("password", ""), request.get("confirm_password", ""));
			}
		});
	}

	/** Why a user can't be made from the request (its mobile under mobileField), or null. */
	static String refuse(Store store, StubServer.Request request, String mobileField) {
		String name = request.get("user_name", "");
		String mobile = request.get(mobileField, "");
		if (name.length() == 0 || request.get("password", "").length() == 0) {
			return "用户名和密码不能为空";
		}
		if (store.find("users", "user_name", name) != null) {
			return "用户名已存在";
		}
		if (mobile.length() > 0 && store.find("users", "mobile", mobile) != null) {
			return "该手机号已注册";
		}
		return null;
	}

	/** A new user from the request's fields (its mobile under mobileField). */
	static JsonObject newUser(Store store, StubServer.Request request, String mobileField) {
		JsonObject user = new JsonObject();
		user.addProperty("user_name", request.get("user_name", ""));
		user.addProperty("user_pwd", request.get("password", ""));
		user.addProperty("user_email", request.get("email", ""));
		user.addProperty("mobile", request.get(mobileField, ""));
		user.addProperty("gender", request.get("gender", "2"));
		user.addProperty("user_avatar", "avatar/default.png");
		user.addProperty("user_money", "0.00");
		user.addProperty("score", 0);
		user.addProperty("create_time", Ops.now());
		return store.insert("users", "uid", user);
	}

	/** Keeps a new code for the mobile in place of its last one; answers the code. */
	static String sendCode(Store store, String mobile) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		store.delete("sms_codes", "mobile", mobile);
		JsonObject row = new JsonObject();
		row.addProperty("mobile", mobile);
		row.addProperty("code", code);
		row.addProperty("create_time", Ops.now());
		store.insert("sms_codes", "id", row);
		return code;
	}

	/** The user whose name, mobile or email is name, or null. */
	static JsonObject byName(Store store, String name) {
		if (name.length() == 0) {
			return null;
		}
		for (String field : new String[] { "user_name", "mobile", "user_email" }) {
			JsonObject user = store.find("users", field, name);
			if (user != null) {
				return user;
			}
		}
		return null;
	}

	private static JsonObject setPassword(JsonObject user, String password, String confirm) {
		if (password.length() == 0) {
			return mark(0, "新密码不能为空");
		}
		if (!password.equals(confirm)) {
			return mark(0, "两次输入的密码不一致");
		}
		user.addProperty("user_pwd", password);
		return mark(1, "密码修改成功");
	}

	/** The password replies: {return, info, mark ("0" done, "-1" refused), message}. */
	private static JsonObject mark(int ret, String info) {
		JsonObject reply = Ops.ret(ret, info, null);
		reply.addProperty("mark", ret == 1 ? "0" : "-1");
		reply.addProperty("message", info);
		return reply;
	}

	/** The user's page: points, money, counts of favourites and orders, the community's service desk. */
	private static JsonObject detail(Store store, JsonObject user) {
		String uid = Ops.text(user, "uid");
		int pay = 0, delivery = 0, receipt = 0, over = 0;
		for (JsonObject order : store.where("orders", "uid", uid)) {
			int status = Ops.number(order, "status");
			if (status == OrderOps.WAIT_PAY) {
				pay++;
			} else if (status == OrderOps.WAIT_RECEIPT) {
				receipt++;
				if (!OrderOps.shipped(order)) {
					delivery++;
				}
			} else if (status == OrderOps.COMPLETED) {
				over++;
			}
		}
		JsonObject community = store.find("communities", "id", Ops.text(user, "community_id"));
		JsonObject detail = new JsonObject();
		detail.addProperty("user_name", Ops.text(user, "user_name"));
		detail.addProperty("avatar", Ops.text(user, "user_avatar"));
		detail.addProperty("middle_avatar", Ops.text(user, "user_avatar"));
		detail.addProperty("score", Ops.text(user, "score"));
		detail.addProperty("amount", Ops.money(Ops.decimal(user, "user_money")));
		detail.addProperty("collect_goods_count", String.valueOf(store.where("collects", "uid", uid).size()));
		detail.addProperty("collect_shop_count", String.valueOf(store.where("store_collects", "uid", uid).size()));
		detail.addProperty("message_total", String.valueOf(ShopOps.noticeGoods(store, uid).size()));
		detail.addProperty("order_pay", String.valueOf(pay));
		detail.addProperty("order_delivery", String.valueOf(delivery));
		detail.addProperty("order_receipt", String.valueOf(receipt));
		detail.addProperty("order_over", String.valueOf(over));
		detail.addProperty("quan_phone", Ops.text(community, "quan_phone"));
		detail.addProperty("quan_content", Ops.text(community, "quan_content"));
		return detail;
	}
}
