// Part of the stand-in server (see StubServer): the club (发现), a social feed. Its members are "find_users"
// ({userId = the account's uid, userName, imgUrl, sex, birthday, constellation, longitude, latitude, types});
// posts "find_contents" ({id, userId, typeId, content, imgArr, create_time}), "find_comments", "find_praises",
// "find_follows" ({userId follows targetId}), "find_messages" (what others did to a member's posts) and
// "find_shakes" (the goods won by shaking) are all made by the calls. Only the channels ("find_types") and the club's
// activities ("find_banners": {type "23" for a web page, name, data {data_id: its address}}) are seeded.
// Lists and details answer {return, return_code, info, item} (1 = done); follows, praises, deletions and the
// profile's save answer a line of text, and a request that cannot be done fails with status 500.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the op map it is given with one anonymous Op per request name. Each handler reads its
 * parameters from the request and works directly on the shared Store tables, so a row it changes
 * stays changed for later calls (a member's new position, a message marked read). Feed items,
 * comments, people and zones are built fresh by the private helpers, which join each row to its
 * author in find_users by userId. Praising, commenting on or following another member goes through
 * message, which stores a find_messages row; find_type_list counts it as unread until
 * find_message_list shows it and sets its read flag to "1". The need* helpers turn a missing
 * member, target or post into an IllegalArgumentException, while several list and detail handlers
 * answer return 0 with a reason instead.
 */
final class FindOps {

	private static final int PAGE_SIZE = 10;
	/** Comments shown under a post in the feed: its latest ones. */
	private static final int COMMENTS_SHOWN = 3;
	private static final int WINNERS_SHOWN = 5;
	private static final Random RANDOM = new Random();

	private FindOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// find_type_list: uid -> item [{id, name, imgUrl}], banner [the seeded club activities], winUser [latest winners' names], newsTotal
		// (the member's unread messages)
		ops.put("find_type_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject reply = reply(1, "", Ops.array(store.all("find_types")));
				reply.add("banner", Ops.array(store.all("find_banners")));
				JsonArray winners = new JsonArray();
				List<JsonObject> shakes = store.all("find_shakes");
				for (int i = shakes.size() - 1; i >= 0 && winners.size() < WINNERS_SHOWN; i--) {
					winners.add(Ops.text(shakes.get(i), "userName"));
				}
				reply.add("winUser", winners);
				int unread = 0;
				for (JsonObject message : store.where("find_messages", "userId", request.get("uid", ""))) {
					if (!"1".equals(Ops.text(message, "read"))) {
						unread++;
					}
				}
				reply.addProperty("newsTotal", String.valueOf(unread));
				return reply;
			}
		});
		// find_channel_info: uid, longitude, latitude (kept when given) -> return_code 1 for a member with
		// userInfo, nickName, avatars; 0 otherwise. typeInfo: the channels, status "1" for those joined.
		ops.put("find_channel_info", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = member(request, store);
				if (member == null) {
					JsonObject reply = reply(0, Ops.user(request, store) == null ? "请先登录" : "尚未加入俱乐部", null);
					reply.add("typeInfo", typeInfo(store, null));
					return reply;
				}
				if (request.get("longitude", "").length() > 0 && request.get("latitude", "").length() > 0) {
					member.addProperty("longitude", request.get("longitude"));
					member.addProperty("latitude", request.get("latitude"));
				}
				return memberInfo(store, member, "");
			}
		});
		// find_user_register: uid, nickName, sex ("1" man, "2" woman), birthday, longitude, latitude, types (ids or
		// names, comma separated), file avatar -> as find_channel_info
		ops.put("find_user_register", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return reply(0, "请先登录", null);
				}
				String nickName = request.get("nickName", "").trim();
				if (nickName.length() == 0 || !request.files.containsKey("avatar")) {
					return reply(0, "请填写昵称并上传头像", null);
				}
				String uid = Ops.text(user, "uid");
				JsonObject member = store.find("find_users", "userId", uid);
				if (member == null) {
					member = new JsonObject();
					member.addProperty("userId", uid);
					member.addProperty("create_time", Ops.now());
					store.insert("find_users", "userId", member);
				}
				member.addProperty("userName", nickName);
				member.addProperty("imgUrl", avatar(uid));
				member.addProperty("sex", "2".equals(request.get("sex")) ? "2" : "1");
				member.addProperty("birthday", request.get("birthday", ""));
				member.addProperty("constellation", constellation(request.get("birthday", "")));
				member.addProperty("longitude", request.get("longitude", ""));
				member.addProperty("latitude", request.get("latitude", ""));
				JsonObject joined = new JsonObject();
				joined.add("types", new JsonArray());
				for (String name : request.get("types", "").split(",")) {
					for (JsonObject type : store.all("find_types")) {
						String id = Ops.text(type, "id");
						if ((id.equals(name.trim()) || Ops.text(type, "name").equals(name.trim()))
								&& !Ops.holds(joined, "types", id)) {
							joined.getAsJsonArray("types").add(id);
						}
					}
				}
				member.add("types", joined.get("types"));
				return memberInfo(store, member, "加入俱乐部成功");
			}
		});
		// find_user_update: uid, nickName, file avatar (optional) -> "保存成功"
		ops.put("find_user_update", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = needMember(request, store);
				String nickName = request.get("nickName", "").trim();
				if (nickName.length() == 0) {
					throw new IllegalArgumentException("昵称不能为空");
				}
				member.addProperty("userName", nickName);
				if (request.files.containsKey("avatar")) {
					member.addProperty("imgUrl", avatar(Ops.text(member, "userId")));
				}
				return "保存成功";
			}
		});
		// find_list: uid, type (1 all, 2 by the users uid follows, 3 channel typeId, 4 and 5 praised by userId),
		// typeId, userId, page -> item [posts], newest first
		ops.put("find_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String uid = request.get("uid", "");
				String type = request.get("type", "1");
				String userId = request.get("userId", uid);
				List<JsonObject> posts = new ArrayList<JsonObject>();
				for (JsonObject post : ShopOps.newestFirst(store.all("find_contents"))) {
					String author = Ops.text(post, "userId");
					String id = Ops.text(post, "id");
					if (type.equals("2") ? follows(store, uid, author)
							: type.equals("3") ? Ops.text(post, "typeId").equals(request.get("typeId", ""))
									: type.equals("4") || type.equals("5") ? praised(store, userId, id) : true) {
						posts.add(post(store, post, uid));
					}
				}
				return reply(1, "", Ops.array(Ops.page(posts, request, PAGE_SIZE)));
			}
		});
		// find_content_detail: uid, contentId -> item: the post; no item when it is gone
		ops.put("find_content_detail", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject post = store.find("find_contents", "id", request.get("contentId", ""));
				if (post == null) {
					return reply(0, "内容不存在或已被删除", null);
				}
				return reply(1, "", post(store, post, request.get("uid", "")));
			}
		});
		// find_content_add: uid, typeId, content, files img0, img1, ... (at least one) -> item [the new post]
		ops.put("find_content_add", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = member(request, store);
				if (member == null) {
					return reply(0, "请先加入俱乐部", null);
				}
				if (request.files.isEmpty()) {
					return reply(0, "请至少上传一张图片", null);
				}
				JsonObject post = new JsonObject();
				post.addProperty("userId", Ops.text(member, "userId"));
				String typeId = request.get("typeId", "");
				post.addProperty("typeId", store.find("find_types", "id", typeId) == null ? "" : typeId);
				post.addProperty("content", request.get("content", ""));
				post.addProperty("create_time", Ops.now());
				store.insert("find_contents", "id", post);
				JsonArray images = new JsonArray();
				for (int i = 0; i < request.files.size(); i++) {
					images.add("find/content/" + Ops.text(post, "id") + "_" + i + ".jpg");
				}
				post.add("imgArr", images);
				JsonArray item = new JsonArray();
				item.add(post(store, post, Ops.text(member, "userId")));
				return reply(1, "发布成功", item);
			}
		});
		// find_content_delete: uid, contentId (the uid's own post) -> "删除成功"
		ops.put("find_content_delete", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject post = store.find("find_contents", "id", request.get("contentId", ""));
				if (post == null || !Ops.text(post, "userId").equals(request.get("uid", ""))) {
					throw new IllegalArgumentException("只能删除自己发布的内容");
				}
				String id = Ops.text(post, "id");
				store.delete("find_contents", "id", id);
				store.delete("find_comments", "contentId", id);
				store.delete("find_praises", "contentId", id);
				store.delete("find_messages", "contentId", id);
				return "删除成功";
			}
		});
		// find_praise_add, find_praise_cancel: uid, contentId -> "点赞成功", "已取消赞"
		ops.put("find_praise_add", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = needMember(request, store);
				JsonObject post = needPost(request, store);
				String uid = Ops.text(member, "userId");
				if (!praised(store, uid, Ops.text(post, "id"))) {
					JsonObject praise = new JsonObject();
					praise.addProperty("userId", uid);
					praise.addProperty("contentId", Ops.text(post, "id"));
					praise.addProperty("create_time", Ops.now());
					store.insert("find_praises", "id", praise);
					message(store, member, Ops.text(post, "userId"), Ops.text(post, "id"), "1", "赞了你的内容");
				}
				return "点赞成功";
			}
		});
		ops.put("find_praise_cancel", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = needMember(request, store);
				JsonObject post = needPost(request, store);
				for (JsonObject praise : store.where("find_praises", "contentId", Ops.text(post, "id"))) {
					if (Ops.text(praise, "userId").equals(Ops.text(member, "userId"))) {
						store.table("find_praises").remove(praise);
					}
				}
				return "已取消赞";
			}
		});
		// find_comment_add: uid, contentId, comment -> item [the new comment]
		ops.put("find_comment_add", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = member(request, store);
				JsonObject post = store.find("find_contents", "id", request.get("contentId", ""));
				String text = request.get("comment", "").trim();
				if (member == null || post == null || text.length() == 0) {
					return reply(0, member == null ? "请先加入俱乐部" : post == null ? "内容不存在或已被删除" : "请输入评论内容",
							null);
				}
				JsonObject comment = new JsonObject();
				comment.addProperty("contentId", Ops.text(post, "id"));
				comment.addProperty("userId", Ops.text(member, "userId"));
				comment.addProperty("comment", text);
				comment.addProperty("create_time", Ops.now());
				store.insert("find_comments", "id", comment);
				message(store, member, Ops.text(post, "userId"), Ops.text(post, "id"), "3", text);
				JsonArray item = new JsonArray();
				item.add(comment(store, comment));
				return reply(1, "评论成功", item);
			}
		});
		// find_comment_list: uid, contentId, page -> item [comments], newest first
		ops.put("find_comment_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> comments = new ArrayList<JsonObject>();
				for (JsonObject comment : ShopOps.newestFirst(store.where("find_comments", "contentId",
						request.get("contentId", "")))) {
					comments.add(comment(store, comment));
				}
				return reply(1, "", Ops.array(Ops.page(comments, request, PAGE_SIZE)));
			}
		});
		// find_comment_delete: uid, commentId (the uid's own comment) -> "删除成功"
		ops.put("find_comment_delete", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject comment = store.find("find_comments", "id", request.get("commentId", ""));
				if (comment == null || !Ops.text(comment, "userId").equals(request.get("uid", ""))) {
					throw new IllegalArgumentException("只能删除自己的评论");
				}
				store.table("find_comments").remove(comment);
				return "删除成功";
			}
		});
		// find_attention_add, find_attention_cancel: uid, userId (a member) -> "关注成功", "已取消关注"
		ops.put("find_attention_add", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = needMember(request, store);
				JsonObject target = needTarget(request, store);
				String uid = Ops.text(member, "userId");
				String targetId = Ops.text(target, "userId");
				if (uid.equals(targetId)) {
					throw new IllegalArgumentException("不能关注自己");
				}
				if (!follows(store, uid, targetId)) {
					JsonObject follow = new JsonObject();
					follow.addProperty("userId", uid);
					follow.addProperty("targetId", targetId);
					follow.addProperty("create_time", Ops.now());
					store.insert("find_follows", "id", follow);
					message(store, member, targetId, "", "2", "关注了你");
				}
				return "关注成功";
			}
		});
		ops.put("find_attention_cancel", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject member = needMember(request, store);
				JsonObject target = needTarget(request, store);
				for (JsonObject follow : store.where("find_follows", "userId", Ops.text(member, "userId"))) {
					if (Ops.text(follow, "targetId").equals(Ops.text(target, "userId"))) {
						store.table("find_follows").remove(follow);
					}
				}
				return "已取消关注";
			}
		});
		// find_attention_list: uid, userId, page -> item [the members userId follows]; find_fans_list: its fans.
		// Each is {userId, userName, imgUrl, code}; code "1" when the follow goes both ways, else "0".
		ops.put("find_attention_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return people(request, store, "userId", "targetId");
			}
		});
		ops.put("find_fans_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return people(request, store, "targetId", "userId");
			}
		});
		// find_user_zone: uid, userId (the uid's own when absent), page -> item: the zone; find_friend_zone answers
		// the zone itself. A zone: {userId, userName, imgUrl, sex, constellation, linkNum (praises given), fansNum,
		// watchNum, isWatch (uid follows it), itemContent [{id, content, contentImg [{imgUrl}], timeUp, timeDown}]}
		ops.put("find_user_zone", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject owner = store.find("find_users", "userId", request.get("userId", request.get("uid", "")));
				if (owner == null) {
					return reply(0, "用户不存在", null);
				}
				return reply(1, "", zone(store, owner, request));
			}
		});
		ops.put("find_friend_zone", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject owner = store.find("find_users", "userId", request.get("userId", ""));
				if (owner == null) {
					JsonObject empty = new JsonObject();
					empty.add("itemContent", new JsonArray());
					return empty;
				}
				return zone(store, owner, request);
			}
		});
		// find_message_list: uid, page (all when absent) -> CommonResponse data [{userName, imgUrl, comment,
		// contentImg, newsType (1 praise, 2 follow, 3 comment), createTime}], newest first; they count as read then
		ops.put("find_message_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (Ops.user(request, store) == null) {
					return Ops.common("0", "请先登录", null);
				}
				List<JsonObject> shown = new ArrayList<JsonObject>();
				for (JsonObject message : Ops.page(ShopOps.newestFirst(store.where("find_messages", "userId",
						request.get("uid", ""))), request, PAGE_SIZE)) {
					message.addProperty("read", "1");
					JsonObject from = store.find("find_users", "userId", Ops.text(message, "fromUserId"));
					JsonObject post = store.find("find_contents", "id", Ops.text(message, "contentId"));
					JsonObject item = new JsonObject();
					item.addProperty("userName", Ops.text(from, "userName"));
					item.addProperty("imgUrl", Ops.text(from, "imgUrl"));
					item.addProperty("comment", Ops.text(message, "comment"));
					item.addProperty("contentImg", firstImage(post));
					item.addProperty("contentId", Ops.text(message, "contentId"));
					item.addProperty("newsType", Ops.text(message, "newsType"));
					item.addProperty("createTime", Ops.date(Ops.number(message, "create_time")));
					shown.add(item);
				}
				return Ops.common("100", "", Ops.array(shown));
			}
		});
		// find_message_clear: uid -> "已清除"
		ops.put("find_message_clear", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (Ops.user(request, store) == null) {
					throw new IllegalArgumentException("请先登录");
				}
				store.delete("find_messages", "userId", request.get("uid", ""));
				return "已清除";
			}
		});
		// find_near_people: uid, latitude, longitude, keyword (sex "1" or "2"; "0" for all), page -> CommonResponse
		// data [{userId, userName, imgUrl, distance, sex, constellation, isAttention}], nearest first; refused
		// without coordinates
		ops.put("find_near_people", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (request.get("latitude", "").length() == 0 || request.get("longitude", "").length() == 0) {
					throw new IllegalArgumentException("缺少经纬度");
				}
				final double latitude = Ops.real(request.get("latitude", ""));
				final double longitude = Ops.real(request.get("longitude", ""));
				String uid = request.get("uid", "");
				String sex = request.get("keyword", "0");
				List<JsonObject> near = new ArrayList<JsonObject>();
				for (JsonObject member : store.all("find_users")) {
					if (Ops.text(member, "userId").equals(uid) || Ops.text(member, "latitude").length() == 0
							|| Ops.given(sex) && !Ops.text(member, "sex").equals(sex)) {
						continue;
					}
					near.add(member);
				}
				Collections.sort(near, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude));
					}
				});
				List<JsonObject> shown = new ArrayList<JsonObject>();
				for (JsonObject member : Ops.page(near, request, PAGE_SIZE)) {
					JsonObject item = person(member);
					item.addProperty("distance", RegionOps.distanceLabel(distance(member, latitude, longitude)));
					item.addProperty("sex", Ops.text(member, "sex"));
					item.addProperty("constellation", Ops.text(member, "constellation"));
					item.addProperty("isAttention", follows(store, uid, Ops.text(member, "userId")) ? "1" : "0");
					shown.add(item);
				}
				return Ops.common("100", "", Ops.array(shown));
			}
		});
		// find_shake: uid, longitude, latitude, shop_id (optional) -> CommonResponse data {goods_id, goods_name,
		// current_price, thumb}: a good of the seed, of that shop when one is named
		ops.put("find_shake", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.common("0", "请先登录", null);
				}
				List<JsonObject> goods = Ops.given(request.get("shop_id")) ? store.where("goods", "store_id",
						request.get("shop_id")) : store.all("goods");
				if (goods.isEmpty()) {
					return Ops.common("0", "", null);
				}
				JsonObject good = goods.get(RANDOM.nextInt(goods.size()));
				JsonObject won = new JsonObject();
				for (String field : new String[] { "goods_id", "goods_name", "current_price", "thumb" }) {
					won.add(field, good.get(field));
				}
				JsonObject shake = new JsonObject();
				shake.addProperty("uid", Ops.text(user, "uid"));
				JsonObject member = store.find("find_users", "userId", Ops.text(user, "uid"));
				shake.addProperty("userName", member == null ? Ops.text(user, "user_name") : Ops.text(member, "userName"));
				shake.addProperty("goods_id", Ops.text(good, "goods_id"));
				shake.addProperty("create_time", Ops.now());
				store.insert("find_shakes", "id", shake);
				return Ops.common("100", "恭喜你摇到了" + Ops.text(good, "goods_name"), won);
			}
		});
	}

	/** {return, return_code, info, item}. */
	private static JsonObject reply(int code, String info, JsonElement item) {
		JsonObject reply = Ops.ret(code, info, item);
		reply.addProperty("return_code", code);
		return reply;
	}

	/** The club member of the request's uid, or null. */
	private static JsonObject member(StubServer.Request request, Store store) {
		return Ops.user(request, store) == null ? null : store.find("find_users", "userId", request.get("uid", ""));
	}

	private static JsonObject needMember(StubServer.Request request, Store store) {
		JsonObject member = member(request, store);
		if (member == null) {
			throw new IllegalArgumentException("请先加入俱乐部");
		}
		return member;
	}

	private static JsonObject needTarget(StubServer.Request request, Store store) {
		JsonObject target = store.find("find_users", "userId", request.get("userId", ""));
		if (target == null) {
			throw new IllegalArgumentException("用户不存在");
		}
		return target;
	}

	private static JsonObject needPost(StubServer.Request request, Store store) {
		JsonObject post = store.find("find_contents", "id", request.get("contentId", ""));
		if (post == null) {
			throw new IllegalArgumentException("内容不存在或已被删除");
		}
		return post;
	}

	/** A new path for the member's avatar, so that a changed one is fetched again. */
	private static String avatar(String uid) {
		return "find/avatar/" + uid + "_" + System.currentTimeMillis() + ".jpg";
	}

	private static JsonObject memberInfo(Store store, JsonObject member, String info) {
		String userId = Ops.text(member, "userId");
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("userId", userId);
		userInfo.addProperty("userName", Ops.text(member, "userName"));
		userInfo.addProperty("imgUrl", Ops.text(member, "imgUrl"));
		JsonObject user = store.find("users", "uid", userId);
		JsonObject community = user == null ? null : store.find("communities", "id", Ops.text(user, "community_id"));
		userInfo.addProperty("quanId", Ops.text(community, "quan_id"));
		userInfo.addProperty("createDate", Ops.date(Ops.number(member, "create_time")));
		userInfo.addProperty("linkNum", String.valueOf(store.where("find_praises", "userId", userId).size()));
		userInfo.addProperty("fansNum", String.valueOf(store.where("find_follows", "targetId", userId).size()));
		userInfo.addProperty("watchNum", String.valueOf(store.where("find_follows", "userId", userId).size()));
		JsonObject reply = reply(1, info, null);
		reply.add("userInfo", userInfo);
		reply.add("typeInfo", typeInfo(store, member));
		reply.addProperty("nickName", Ops.text(member, "userName"));
		JsonArray avatars = new JsonArray();
		avatars.add(Ops.text(member, "imgUrl"));
		reply.add("avatars", avatars);
		return reply;
	}

	/** The channels as {id, typeName, status}, status "1" for those the member joined. */
	private static JsonArray typeInfo(Store store, JsonObject member) {
		JsonArray types = new JsonArray();
		for (JsonObject type : store.all("find_types")) {
			JsonObject info = new JsonObject();
			info.addProperty("id", Ops.text(type, "id"));
			info.addProperty("typeName", Ops.text(type, "name"));
			info.addProperty("status", member != null && Ops.holds(member, "types", Ops.text(type, "id")) ? "1" : "0");
			types.add(info);
		}
		return types;
	}

	private static boolean follows(Store store, String userId, String targetId) {
		for (JsonObject follow : store.where("find_follows", "userId", userId)) {
			if (Ops.text(follow, "targetId").equals(targetId)) {
				return true;
			}
		}
		return false;
	}

	private static boolean praised(Store store, String userId, String contentId) {
		for (JsonObject praise : store.where("find_praises", "contentId", contentId)) {
			if (Ops.text(praise, "userId").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	/** A post as the feed shows it to viewerId (FindList). */
	private static JsonObject post(Store store, JsonObject row, String viewerId) {
		String id = Ops.text(row, "id");
		String author = Ops.text(row, "userId");
		JsonObject member = store.find("find_users", "userId", author);
		JsonObject post = new JsonObject();
		post.addProperty("id", id);
		post.addProperty("userId", author);
		post.addProperty("userName", Ops.text(member, "userName"));
		post.addProperty("userImgUrl", Ops.text(member, "imgUrl"));
		post.addProperty("typeId", Ops.text(row, "typeId"));
		post.addProperty("createDate", Ops.date(Ops.number(row, "create_time")));
		post.addProperty("content", Ops.text(row, "content"));
		post.add("imgArr", row.has("imgArr") ? row.get("imgArr") : new JsonArray());
		List<JsonObject> praises = store.where("find_praises", "contentId", id);
		post.addProperty("linkNum", String.valueOf(praises.size()));
		JsonArray linkUser = new JsonArray();
		for (JsonObject praise : ShopOps.newestFirst(praises)) {
			JsonObject praiser = store.find("find_users", "userId", Ops.text(praise, "userId"));
			JsonObject user = new JsonObject();
			user.addProperty("userId", Ops.text(praise, "userId"));
			user.addProperty("linkImg", Ops.text(praiser, "imgUrl"));
			linkUser.add(user);
		}
		post.add("linkUser", linkUser);
		List<JsonObject> comments = store.where("find_comments", "contentId", id);
		post.addProperty("commentNum", String.valueOf(comments.size()));
		JsonArray latest = new JsonArray();
		for (JsonObject comment : comments.subList(Math.max(0, comments.size() - COMMENTS_SHOWN), comments.size())) {
			latest.add(comment(store, comment));
		}
		post.add("comment", latest);
		post.addProperty("isLink", praised(store, viewerId, id) ? "1" : "0");
		post.addProperty("isAttention", follows(store, viewerId, author) ? "1" : "0");
		post.addProperty("isCanDelContent", author.equals(viewerId) ? "1" : "0");
		return post;
	}

	private static JsonObject comment(Store store, JsonObject row) {
		JsonObject writer = store.find("find_users", "userId", Ops.text(row, "userId"));
		JsonObject comment = new JsonObject();
		comment.addProperty("id", Ops.text(row, "id"));
		comment.addProperty("contentId", Ops.text(row, "contentId"));
		comment.addProperty("userId", Ops.text(row, "userId"));
		comment.addProperty("userName", Ops.text(writer, "userName"));
		comment.addProperty("userImgUrl", Ops.text(writer, "imgUrl"));
		comment.addProperty("comment", Ops.text(row, "comment"));
		comment.addProperty("createDate", Ops.date(Ops.number(row, "create_time")));
		return comment;
	}

	/** Tells author what member did to them or their post (not when it is the author's own doing). */
	private static void message(Store store, JsonObject member, String author, String contentId, String newsType,
			String text) {
		if (author.equals(Ops.text(member, "userId"))) {
			return;
		}
		JsonObject message = new JsonObject();
		message.addProperty("userId", author);
		message.addProperty("fromUserId", Ops.text(member, "userId"));
		message.addProperty("newsType", newsType);
		message.addProperty("comment", text);
		message.addProperty("contentId", contentId);
		message.addProperty("create_time", Ops.now());
		store.insert("find_messages", "id", message);
	}

	private static String firstImage(JsonObject post) {
		JsonElement images = post == null ? null : post.get("imgArr");
		return images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0 ? ""
				: images.getAsJsonArray().get(0).getAsString();
	}

	private static JsonObject person(JsonObject member) {
		JsonObject person = new JsonObject();
		person.addProperty("userId", Ops.text(member, "userId"));
		person.addProperty("userName", Ops.text(member, "userName"));
		person.addProperty("imgUrl", Ops.text(member, "imgUrl"));
		return person;
	}

	/** The members on the other side of userId's follows: from is the side userId is on. */
	private static JsonObject people(StubServer.Request request, Store store, String from, String to) {
		String userId = request.get("userId", request.get("uid", ""));
		List<JsonObject> people = new ArrayList<JsonObject>();
		for (JsonObject follow : ShopOps.newestFirst(store.where("find_follows", from, userId))) {
			String otherId = Ops.text(follow, to);
			JsonObject other = store.find("find_users", "userId", otherId);
			if (other != null) {
				JsonObject person = person(other);
				boolean mutual = to.equals("targetId") ? follows(store, otherId, userId) : follows(store, userId, otherId);
				person.addProperty("code", mutual ? "1" : "0");
				people.add(person);
			}
		}
		return reply(1, "", Ops.array(Ops.page(people, request, PAGE_SIZE)));
	}

	/** A member's zone as the request's uid sees it, its posts paged. */
	private static JsonObject zone(Store store, JsonObject owner, StubServer.Request request) {
		String ownerId = Ops.text(owner, "userId");
		JsonObject zone = person(owner);
		zone.addProperty("sex", Ops.text(owner, "sex"));
		zone.addProperty("constellation", Ops.text(owner, "constellation"));
		zone.addProperty("linkNum", String.valueOf(store.where("find_praises", "userId", ownerId).size()));
		zone.addProperty("fansNum", String.valueOf(store.where("find_follows", "targetId", ownerId).size()));
		zone.addProperty("watchNum", String.valueOf(store.where("find_follows", "userId", ownerId).size()));
		zone.addProperty("isWatch", follows(store, request.get("uid", ""), ownerId) ? "1" : "0");
		List<JsonObject> posts = new ArrayList<JsonObject>();
		for (JsonObject row : ShopOps.newestFirst(store.where("find_contents", "userId", ownerId))) {
			JsonObject post = new JsonObject();
			post.addProperty("id", Ops.text(row, "id"));
			post.addProperty("content", Ops.text(row, "content"));
			JsonArray images = new JsonArray();
			for (JsonElement path : row.getAsJsonArray("imgArr")) {
				JsonObject image = new JsonObject();
				image.add("imgUrl", path);
				images.add(image);
			}
			post.add("contentImg", images);
			String date = Ops.date(Ops.number(row, "create_time"));
			// Shown as two lines: the day, then the month ("2024-05-08 ..." -> "08", "5月").
			post.addProperty("timeUp", date.substring(8, 10));
			post.addProperty("timeDown", Integer.parseInt(date.substring(5, 7)) + "月");
			posts.add(post);
		}
		zone.add("itemContent", Ops.array(Ops.page(posts, request, PAGE_SIZE)));
		return zone;
	}

	/** Kilometres between a member's position and the given one. */
	private static double distance(JsonObject member, double latitude, double longitude) {
		return RegionOps.distance(Ops.real(Ops.text(member, "latitude")), Ops.real(Ops.text(member, "longitude")),
				latitude, longitude);
	}

	private static final Pattern DATE = Pattern.compile("\\d+\\D+(\\d+)\\D+(\\d+)");
	private static final String[] SIGNS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
			"处女座", "天秤座", "天蝎座", "射手座" };
	/** The day of each month (January first) from which the next sign holds. */
	private static final int[] SIGN_STARTS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	/** The sign of a birthday written year, month, day (e.g. "1990-05-08" or "1990年5月8日"); "" if none. */
	private static String constellation(String birthday) {
		Matcher date = DATE.matcher(birthday);
		if (!date.find()) {
			return "";
		}
		int month = Integer.parseInt(date.group(1));
		int day = Integer.parseInt(date.group(2));
		if (month < 1 || month > 12) {
			return "";
		}
		return SIGNS[(day >= SIGN_STARTS[month - 1] ? month : month - 1) % 12];
	}
}
