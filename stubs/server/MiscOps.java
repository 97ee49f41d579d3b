// Part of the stand-in server (see StubServer): the about text and the current version (seed tables "about"
// and "versions"), and the users' feedback ("feedbacks").
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class MiscOps {

	private MiscOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// about -> a..e (settings/AboutInfo) and about_info, service, disclaimer, version, site_url (About)
		ops.put("about", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> about = store.all("about");
				if (about.isEmpty()) {
					return Ops.ret(0, "暂无介绍", null);
				}
				JsonObject row = about.get(0);
				JsonObject reply = Ops.ret(1, "", null);
				String[] fields = { "about_info", "service", "disclaimer", "version", "site_url" };
				for (int i = 0; i < fields.length; i++) {
					reply.add(fields[i], row.get(fields[i]));
					reply.add(String.valueOf((char) ('a' + i)), row.get(fields[i]));
				}
				return reply;
			}
		});
		// version: version -> update "1" when a newer one is out, with its desc and url
		ops.put("version", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> versions = store.all("versions");
				if (versions.isEmpty()) {
					return Ops.ret(0, "暂无版本信息", null);
				}
				JsonObject latest = versions.get(versions.size() - 1);
				boolean newer = compare(Ops.text(latest, "version"), request.get("version", "0")) > 0;
				JsonObject reply = Ops.ret(1, newer ? "有新版本" : "已是最新版本", null);
				reply.addProperty("update", newer ? "1" : "0");
				reply.add("version", latest.get("version"));
				reply.add("desc", latest.get("desc"));
				// The package is served by this server, so the address is made absolute on it.
				reply.addProperty("url", "http://" + request.host + "/" + Ops.text(latest, "url"));
				return reply;
			}
		});
		// sendfeedback: uid, content
		ops.put("sendfeedback", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null || request.get("content", "").trim().length() == 0) {
					return Ops.ret(0, user == null ? "用户不存在" : "请填写反馈内容", null);
				}
				JsonObject feedback = new JsonObject();
				feedback.add("uid", user.get("uid"));
				feedback.addProperty("content", request.get("content"));
				feedback.addProperty("dateline", Ops.now());
				store.insert("feedbacks", "id", feedback);
				return Ops.ret(1, "感谢您的反馈", null);
			}
		});
	}

	/** Compares dotted version numbers ("1.2" < "1.10"); parts that are not numbers count as 0. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Ops.decimal(i < x.length ? x[i] : "0").intValue() - Ops.decimal(i < y.length ? y[i] : "0").intValue();
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}
}
