/*
 * Builds the feedback list and submit requests, both decoded through a TypeToken for
 * CommonResponse around their data type; the submit call also passes a file map so the images go
 * as uploads beside the text fields.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FeedBackHttpResult;

import java.io.File;
import java.util.HashMap;

/**
 * 意见反馈的请求。回复为 {result_flag, config_msg, data}，result_flag 为 100 时成功。
 */
public final class FeedbackRequest {

	private FeedbackRequest() {
	}

	/** 用户的反馈，新的在前：第 page 页，每页 pageSize 条。data 为 {list} */
	public static Request<CommonResponse<FeedBackHttpResult>> createListRequest(String uid, String pageSize, int page,
			ResponseListener<FeedBackHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		// pageSize arrives as text and is sent unchanged, while page is converted from int.
		params.put("pagesize", pageSize);
		params.put("page", String.valueOf(page));
		return new BaseObjRequest<CommonResponse<FeedBackHttpResult>>("feedback_list", params,
				new TypeToken<CommonResponse<FeedBackHttpResult>>() {
				}.getType(), listener, errorListener);
	}

	/** 提交反馈：内容、联系方式和至多三张图片（为 null 的不上传） */
	public static Request<CommonResponse<String>> createSubmitRequest(String uid, File image1, File image2,
			File image3, String content, String contact, ResponseListener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("content", content);
		params.put("contact", contact);
		HashMap<String, File> files = new HashMap<String, File>();
		// All three keys are put even for a null file, so each slot keeps its fixed name by
		// position.
		files.put("image1", image1);
		files.put("image2", image2);
		files.put("image3", image3);
		// This constructor takes the file map as a separate argument from the text fields.
		return new BaseObjRequest<CommonResponse<String>>("feedback_add", params, files,
				new TypeToken<CommonResponse<String>>() {
				}.getType(), listener, errorListener);
	}
}
