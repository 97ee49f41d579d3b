// Part of the stand-in server (see StubServer): the daily check-in page. Each check-in is a row of "sign_ins"
// ({uid, date, point}); it adds its points to the user's "score" once a day. The points goods shown beside
// it are the first seed "score_goods".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

final class SignInOps {

	/** Points of the first day of a run of check-ins; each further day in a row gives one more, up to MAX. */
	private static final int BASE_POINT = 5;
	private static final int MAX_POINT = 10;
	private static final int GOODS_SHOWN = 3;

	private SignInOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// sign_in_info: uid -> item: {userPoint, isCheck, continuousNum, checkNum, checkData, checkInfo (days of
		// this month), prompt, tommrrowPoint, isRemind, pointExplainUrl, pointGoods: [{id, thumb}], actionsInfo}
		ops.put("sign_in_info", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "请先登录", null);
				}
				return Ops.ret(1, "", info(store, user));
			}
		});
		// sign_in: uid -> return_code 1 and item {userPoint, totayPoint, tommrrowPoint}; 2 when the user has
		// already checked in today; 0 without a user
		ops.put("sign_in", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return checkIn(0, "请先登录", null);
				}
				String uid = Ops.text(user, "uid");
				LocalDate today = LocalDate.now();
				if (checked(store, uid, today)) {
					return checkIn(2, "今天已经签到过了，明天再来吧", null);
				}
				int point = point(streak(store, uid, today.minusDays(1)) + 1);
				JsonObject row = new JsonObject();
				row.addProperty("uid", uid);
				row.addProperty("date", today.toString());
				row.addProperty("point", point);
				row.addProperty("create_time", Ops.now());
				store.insert("sign_ins", "id", row);
				user.addProperty("score", Ops.number(user, "score") + point);

				JsonObject item = new JsonObject();
				item.addProperty("userPoint", Ops.text(user, "score"));
				item.addProperty("totayPoint", String.valueOf(point));
				item.addProperty("tommrrowPoint", String.valueOf(point(streak(store, uid, today) + 1)));
				return checkIn(1, "签到成功", item);
			}
		});
		// sign_in_remind: uid, remind ("1" on, "0" off)
		ops.put("sign_in_remind", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "请先登录", null);
				}
				user.addProperty("sign_remind", "1".equals(request.get("remind")) ? "1" : "0");
				return Ops.ret(1, "设置成功", null);
			}
		});
	}

	private static JsonObject info(Store store, JsonObject user) {
		String uid = Ops.text(user, "uid");
		LocalDate today = LocalDate.now();
		boolean checkedToday = checked(store, uid, today);
		// The run that today belongs to: counted up to today when checked, else up to yesterday.
		int run = streak(store, uid, checkedToday ? today : today.minusDays(1));

		JsonArray days = new JsonArray();
		for (JsonObject row : store.where("sign_ins", "uid", uid)) {
			LocalDate date = LocalDate.parse(Ops.text(row, "date"));
			if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) {
				days.add(String.valueOf(date.getDayOfMonth()));
			}
		}

		JsonObject item = new JsonObject();
		item.addProperty("userPoint", String.valueOf(Ops.number(user, "score")));
		item.addProperty("isCheck", checkedToday ? "1" : "0");
		item.addProperty("continuousNum", String.valueOf(run));
		item.addProperty("checkNum", String.valueOf(days.size()));
		item.addProperty("checkData", today.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
		item.add("checkInfo", days);
		int tomorrow = point((checkedToday ? run : run + 1) + 1);
		item.addProperty("tommrrowPoint", String.valueOf(tomorrow));
		item.addProperty("prompt", checkedToday ? "今天已签到，明天签到可得" + tomorrow + "积分"
				: "今天签到可得" + point(run + 1) + "积分，连续签到积分更多");
		item.addProperty("isRemind", "1".equals(Ops.text(user, "sign_remind")) ? "1" : "0");
		List<JsonObject> about = store.all("about");
		item.addProperty("pointExplainUrl", about.isEmpty() ? "" : Ops.text(about.get(0), "site_url"));

		JsonArray goods = new JsonArray();
		for (JsonObject good : store.all("score_goods")) {
			if (goods.size() == GOODS_SHOWN) {
				break;
			}
			JsonObject shown = new JsonObject();
			shown.addProperty("id", Ops.text(good, "id"));
			shown.addProperty("thumb", Ops.text(good, "thumb"));
			goods.add(shown);
		}
		item.add("pointGoods", goods);

		JsonObject actions = new JsonObject();
		actions.addProperty("SignInRules", "每日签到得" + BASE_POINT + "积分，连续签到每天多得1积分，最多" + MAX_POINT + "积分");
		actions.addProperty("InviteFriend", "邀请好友注册");
		actions.addProperty("FirstLoginDiscovery", "首次进入发现");
		actions.addProperty("UploadAvatar", "完善个人资料");
		actions.addProperty("PublishRules", "在频道发布内容");
		actions.addProperty("PublicDynamicRules", "发表动态");
		actions.addProperty("PraiseRules", "为频道内容点赞");
		actions.addProperty("WatchRules", "关注频道好友");
		actions.addProperty("ReplyRules", "评论频道内容");
		item.add("actionsInfo", actions);
		return item;
	}

	/** NewUserSiginInCheckIn: {return, return_code, info, item}. */
	private static JsonObject checkIn(int code, String info, JsonObject item) {
		JsonObject reply = Ops.ret(code == 1 ? 1 : 0, info, item);
		reply.addProperty("return_code", code);
		return reply;
	}

	private static boolean checked(Store store, String uid, LocalDate date) {
		for (JsonObject row : store.where("sign_ins", "uid", uid)) {
			if (Ops.text(row, "date").equals(date.toString())) {
				return true;
			}
		}
		return false;
	}

	/** How many days in a row, ending on last, the user checked in (0 when not on last). */
	private static int streak(Store store, String uid, LocalDate last) {
		int days = 0;
		while (checked(store, uid, last.minusDays(days))) {
			days++;
		}
		return days;
	}

	/** The points of the n-th day of a run. */
	private static int point(int day) {
		return Math.min(BASE_POINT + day - 1, MAX_POINT);
	}
}
