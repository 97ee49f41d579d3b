/*
 * Builds one Volley request per discovery-channel action. Every method, directly or through
 * another, starts from params(), which seeds a fresh map with the session user's uid, then puts
 * its own fields and wraps them with an action name and a result type in a BaseObjRequest; uploads
 * add a file map. Replies wrapped in CommonResponse get a TypeToken to keep their generic type,
 * the rest a plain class or String.class. Nothing is cached, so each request reflects the session
 * when it is built.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FindComment;
import com.zalvedex.vo.FindContentAddHttpResult;
import com.zalvedex.vo.FindDetailHttpResult;
import com.zalvedex.vo.FindFriendZoneBean;
import com.zalvedex.vo.FindHomeShakeItem;
import com.zalvedex.vo.FindHttpResult;
import com.zalvedex.vo.FindMessageItem;
import com.zalvedex.vo.FindMyFans;
import com.zalvedex.vo.FindNearpeopleItem;
import com.zalvedex.vo.FindPersionZone;
import com.zalvedex.vo.FindTypeHttpResult;
import com.zalvedex.vo.FindUserRegisterInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现（社交频道）的请求。每个请求都带上当前用户的 uid；值为 null 的字段不发送。
 * 回复：列表与详情为 {return_code, info, item}（return_code 为 1 时成功），
 * 关注、点赞、删除与保存资料的回复是一句提示文字，失败时为请求错误。
 */
public final class FindRequests {

	private FindRequests() {
	}

	/**
	 * Returns a new map each time, so fields from one request never reach another; with no
	 * signed-in user the uid key is still put, holding null, instead of throwing.
	 */
	private static HashMap<String, String> params() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.user == null ? null : UserSession.user.getUid());
		return params;
	}

	/** 发现列表。type：1 全部，2 关注的人，3 频道（typeId），4 我赞过的，5 userId 赞过的 */
	public static Request<FindHttpResult> getFindList(String type, String typeId, String page, String userId,
			Response.Listener<FindHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		// Every field is put as given, so arguments a list type does not use are just passed as
		// null.
		params.put("type", type);
		params.put("typeId", typeId);
		params.put("page", page);
		params.put("userId", userId);
		// FindHttpResult.class is enough here since that result type is not generic.
		return new BaseObjRequest<FindHttpResult>("find_list", params, FindHttpResult.class, listener,
				errorListener);
	}

	/** 一条内容的详情 */
	public static Request<FindDetailHttpResult> getFindContent(String contentId,
			Response.Listener<FindDetailHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("contentId", contentId);
		// contentId is the only field beside the uid.
		return new BaseObjRequest<FindDetailHttpResult>("find_content_detail", params, FindDetailHttpResult.class,
				listener, errorListener);
	}

	/** 发布内容（文字与图片），item 中为新内容 */
	public static Request<FindContentAddHttpResult> createPushRequest(ArrayList<String> imagePaths, String typeId,
			String content, Response.Listener<FindContentAddHttpResult> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("typeId", typeId);
		params.put("content", content);
		HashMap<String, File> files = new HashMap<String, File>();
		// A null path list sends no files; otherwise each path becomes a File keyed by its index,
		// so three paths give img0, img1 and img2.
		if (imagePaths != null) {
			for (int i = 0; i < imagePaths.size(); i++) {
				// new File only wraps the path; a missing or unreadable file is not detected here.
				files.put("img" + i, new File(imagePaths.get(i)));
			}
		}
		// The text fields and the image map go together in one upload request.
		return new BaseObjRequest<FindContentAddHttpResult>("find_content_add", params, files,
				FindContentAddHttpResult.class, listener, errorListener);
	}

	/** 删除自己的内容 */
	public static Request<String> deleteContent(String contentId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("contentId", contentId);
		// String.class keeps the prompt text as is for the caller to show.
		return new BaseObjRequest<String>("find_content_delete", params, String.class, listener, errorListener);
	}

	/** 赞一条内容 */
	public static Request<String> praiseContent(String contentId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		// praiseContent and cancelPraise send the same single field and differ only in the action
		// name.
		params.put("contentId", contentId);
		return new BaseObjRequest<String>("find_praise_add", params, String.class, listener, errorListener);
	}

	/** 取消赞 */
	public static Request<String> cancelPraise(String contentId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("contentId", contentId);
		// Same field set as praiseContent; only the action differs.
		return new BaseObjRequest<String>("find_praise_cancel", params, String.class, listener, errorListener);
	}

	/** 评论（或回复），item 中为新评论 */
	public static Request<FindComment> addComment(String contentId, String comment,
			Response.Listener<FindComment> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("contentId", contentId);
		// The comment text goes out unchecked; no length or empty test happens here.
		params.put("comment", comment);
		return new BaseObjRequest<FindComment>("find_comment_add", params, FindComment.class, listener,
				errorListener);
	}

	/** 一条内容的评论，按页 */
	public static Request<FindComment> getCommentList(String page, String contentId,
			Response.Listener<FindComment> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		// page is already text and is sent unchanged.
		params.put("page", page);
		params.put("contentId", contentId);
		return new BaseObjRequest<FindComment>("find_comment_list", params, FindComment.class, listener,
				errorListener);
	}

	/** 删除自己的评论 */
	public static Request<String> deleteComment(String commentId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("commentId", commentId);
		// Only the comment id is added to the uid.
		return new BaseObjRequest<String>("find_comment_delete", params, String.class, listener, errorListener);
	}

	/** 关注 */
	public static Request<String> followPerson(String userId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		// userId is the person to follow; the follower is the uid already in the map.
		params.put("userId", userId);
		return new BaseObjRequest<String>("find_attention_add", params, String.class, listener, errorListener);
	}

	/** 取消关注 */
	public static Request<String> cancelAttention(String userId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("userId", userId);
		// Mirrors followPerson under the cancel action.
		return new BaseObjRequest<String>("find_attention_cancel", params, String.class, listener, errorListener);
	}

	/** userId 关注的人 */
	public static Request<FindMyFans> getAttentionList(String page, String userId,
			Response.Listener<FindMyFans> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("page", page);
		// userId picks whose list is shown and is separate from the uid, so the viewer and the
		// listed user can differ.
		params.put("userId", userId);
		return new BaseObjRequest<FindMyFans>("find_attention_list", params, FindMyFans.class, listener,
				errorListener);
	}

	/** userId 的粉丝 */
	public static Request<FindMyFans> getFansList(String page, String userId, Response.Listener<FindMyFans> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("page", page);
		params.put("userId", userId);
		// Same fields as getAttentionList; only the action and the list returned differ.
		return new BaseObjRequest<FindMyFans>("find_fans_list", params, FindMyFans.class, listener, errorListener);
	}

	/** 关于我的消息（评论、赞、关注），全部 */
	public static Request<CommonResponse<ArrayList<FindMessageItem>>> getMessages(
			ResponseListener<ArrayList<FindMessageItem>> listener, Response.ErrorListener errorListener) {
		// A null page is put into the map; that is the only difference from calling getMessagePage
		// directly.
		return getMessagePage(null, listener, errorListener);
	}

	/** 关于我的消息，按页 */
	public static Request<CommonResponse<ArrayList<FindMessageItem>>> getMessagePage(String page,
			ResponseListener<ArrayList<FindMessageItem>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("page", page);
		// TypeToken keeps ArrayList<FindMessageItem> inside CommonResponse at runtime; a raw class
		// literal could not carry that element type.
		return new BaseObjRequest<CommonResponse<ArrayList<FindMessageItem>>>("find_message_list", params,
				new TypeToken<CommonResponse<ArrayList<FindMessageItem>>>() {
				}.getType(), listener, errorListener);
	}

	/** 清除我的消息 */
	public static Request<String> clearMessages(Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Only the uid from params() goes out.
		return new BaseObjRequest<String>("find_message_clear", params(), String.class, listener, errorListener);
	}

	/** 我的空间：资料与张贴，按页 */
	public static Request<FindPersionZone> myZoneRequest(String page, Response.Listener<FindPersionZone> listener,
			Response.ErrorListener errorListener) {
		// A null userId with the session uid asks the same find_user_zone action for the caller's
		// own zone.
		return getUserZone(null, page, listener, errorListener);
	}

	/** userId 的空间：资料与张贴，按页 */
	public static Request<FindPersionZone> getUserZone(String userId, String page,
			Response.Listener<FindPersionZone> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("userId", userId);
		params.put("page", page);
		// With a null userId the map still holds the key with a null value.
		return new BaseObjRequest<FindPersionZone>("find_user_zone", params, FindPersionZone.class, listener,
				errorListener);
	}

	/** 好友的空间，回复即空间本身（资料与 itemContent），按页 */
	public static Request<FindFriendZoneBean> getFriendZone(String userId, String page,
			Response.Listener<FindFriendZoneBean> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("userId", userId);
		params.put("page", page);
		// Decoded straight into FindFriendZoneBean under its own action, unlike getUserZone's
		// FindPersionZone.
		return new BaseObjRequest<FindFriendZoneBean>("find_friend_zone", params, FindFriendZoneBean.class,
				listener, errorListener);
	}

	/** 频道分类、横幅、中奖用户与未读消息数 */
	public static Request<FindTypeHttpResult> getFindTypes(Response.Listener<FindTypeHttpResult> listener,
			Response.ErrorListener errorListener) {
		return new BaseObjRequest<FindTypeHttpResult>("find_type_list", params(), FindTypeHttpResult.class,
				listener, errorListener);
	}

	/**
	 * 当前用户在频道中的资料与各分类的加入状态，并记下所给位置（可为 null）。
	 * return_code 为 1 时已加入频道，0 时尚未注册。
	 */
	public static Request<FindUserRegisterInfo> getUserInfo(String longitude, String latitude,
			Response.Listener<FindUserRegisterInfo> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		// Both coordinates are strings and are put even when null, when no location is known.
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		return new BaseObjRequest<FindUserRegisterInfo>("find_channel_info", params, FindUserRegisterInfo.class,
				listener, errorListener);
	}

	/** 加入频道：头像、生日、性别（1 男 2 女）、位置、昵称、选中的分类（以逗号分隔） */
	public static Request<FindUserRegisterInfo> registerFindUser(File avatar, String birthday, String sex,
			String longitude, String latitude, String nickName, String types,
			Response.Listener<FindUserRegisterInfo> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		// birthday and sex are sent as the caller formats them, sex as "1" or "2".
		params.put("birthday", birthday);
		params.put("sex", sex);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("nickName", nickName);
		// types is one comma-joined string built by the caller, for example "1,3" for two
		// categories.
		params.put("types", types);
		HashMap<String, File> files = new HashMap<String, File>();
		// The avatar is the only upload, put under avatar even if null.
		files.put("avatar", avatar);
		return new BaseObjRequest<FindUserRegisterInfo>("find_user_register", params, files,
				FindUserRegisterInfo.class, listener, errorListener);
	}

	/** 修改昵称与头像（头像可为 null） */
	public static Request<String> updateUserInfo(File avatar, String nickName, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("nickName", nickName);
		HashMap<String, File> files = new HashMap<String, File>();
		// Put even when null, matching the nullable avatar; the nickname is sent either way.
		files.put("avatar", avatar);
		return new BaseObjRequest<String>("find_user_update", params, files, String.class, listener,
				errorListener);
	}

	/** 附近的人，按距离，按页；keyword 为筛选条件（性别），可为 null */
	public static Request<CommonResponse<ArrayList<FindNearpeopleItem>>> getNearPeople(String page, String latitude,
			String longitude, String keyword, ResponseListener<ArrayList<FindNearpeopleItem>> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("page", page);
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		// keyword is put as given, null included; page, latitude and longitude are strings sent
		// unchanged.
		params.put("keyword", keyword);
		// TypeToken keeps the list of FindNearpeopleItem typed inside CommonResponse.
		return new BaseObjRequest<CommonResponse<ArrayList<FindNearpeopleItem>>>("find_near_people", params,
				new TypeToken<CommonResponse<ArrayList<FindNearpeopleItem>>>() {
				}.getType(), listener, errorListener);
	}

	/** 摇一摇：摇到的商品；result_flag 为 100 且 config_msg 不空时摇中 */
	public static Request<CommonResponse<FindHomeShakeItem>> getShakeItem(String longitude, String latitude,
			String shopId, ResponseListener<FindHomeShakeItem> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = params();
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		// shop_id is put as given, null included; the reply carries one item rather than a list.
		params.put("shop_id", shopId);
		// Same TypeToken pattern, here for a single FindHomeShakeItem in data.
		return new BaseObjRequest<CommonResponse<FindHomeShakeItem>>("find_shake", params,
				new TypeToken<CommonResponse<FindHomeShakeItem>>() {
				}.getType(), listener, errorListener);
	}
}
