// Part of the stand-in server (see StubServer): the settings screens' feedback (table "feedbacks", shared with
// sendfeedback; pictures go up with the feedback) and the text and link for sharing the app (from the seed
// tables "about" and "versions").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingsOps {

	/** Pictures one feedback may carry (image1..image3). */
	private static final int IMAGES = 3;

	private SettingsOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// feedback_list: uid, pagesize, page -> CommonResponse, data {list: [{content, dateline, images, reply}]},
		// newest first
		ops.put("feedback_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.common("0", "用户不存在", null);
				}
				List<JsonObject> list = new ArrayList<JsonObject>();
				for (JsonObject row : ShopOps.newestFirst(store.where("feedbacks", "uid", Ops.text(user, "uid")))) {
					list.add(item(row));
				}
				JsonObject data = new JsonObject();
				data.add("list", Ops.array(Ops.page(list, request, 10)));
				return Ops.common("100", "", data);
			}
		});
		// feedback_add: uid, content, contact, files image1..image3 -> CommonResponse
		ops.put("feedback_add", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.common("0", "用户不存在", null);
				}
				if (request.get("content", "").trim().length() == 0 || request.get("contact", "").trim().length() == 0) {
					return Ops.common("0", "请填写反馈内容和联系方式", null);
				}
				JsonObject feedback = new JsonObject();
				feedback.add("uid", user.get("uid"));
				feedback.addProperty("content", request.get("content"));
				feedback.addProperty("contact", request.get("contact"));
				feedback.addProperty("dateline", Ops.now());
				store.insert("feedbacks", "id", feedback);
				// The picture itself is not kept: the image address answers every path with a placeholder.
				JsonArray images = new JsonArray();
				for (int i = 1; i <= IMAGES; i++) {
					byte[] image = request.files.get("image" + i);
					if (image != null && image.length > 0) {
						images.add("feedback/" + Ops.text(feedback, "id") + "_" + i + ".jpg");
					}
				}
				feedback.add("images", images);
				return Ops.common("100", "感谢您的反馈", null);
			}
		});
		// share_app -> the app's introduction (about_info, as plain text) and the download link of its latest
		// version beside return
		ops.put("share_app", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> about = store.all("about");
				List<JsonObject> versions = store.all("versions");
				if (about.isEmpty() || versions.isEmpty()) {
					return Ops.ret(0, "暂无分享内容", null);
				}
				JsonObject reply = Ops.ret(1, "", null);
				reply.addProperty("content", Ops.text(about.get(0), "about_info").replaceAll("<[^>]*>", "").trim());
				reply.addProperty("url", Ops.text(about.get(0), "site_url") + Ops.text(versions.get(versions.size() - 1), "url"));
				return reply;
			}
		});
	}

	/** A feedback as vo.FeedBackItem: dateline as a date, images and reply always present. */
	private static JsonObject item(JsonObject row) {
		JsonObject item = new JsonObject();
		item.add("content", row.get("content"));
		item.addProperty("dateline", Ops.date(Ops.number(row, "dateline")));
		JsonElement images = row.get("images");
		item.add("images", images == null ? new JsonArray() : images.deepCopy());
		JsonArray reply = new JsonArray();
		JsonElement replies = row.get("reply");
		if (replies != null && replies.isJsonArray()) {
			for (JsonElement answer : replies.getAsJsonArray()) {
				JsonObject copy = answer.getAsJsonObject().deepCopy();
				copy.addProperty("dateline", Ops.date(Ops.number(copy, "dateline")));
				reply.add(copy);
			}
		}
		item.add("reply", reply);
		return item;
	}
}
