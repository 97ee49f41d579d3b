/*
 * Hooks into an ApiRequest run. getParams supplies the share_app action, onPreRun shows a waiting
 * toast, and then either onPostRun or onFailure settles the result.
 */
package com.zalvedex.model.setting;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the text and the download link for sharing the app, then opens the share board with
 * them.
 */
final class ShareRequestCallback extends ApiRequestListener {

	final SettingsActivity activity;

	ShareRequestCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "share_app");
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
		activity.showToast("正在获取分享内容");
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		try {
			JSONObject reply = new JSONObject(response);
			// A return other than 1, including a missing one that optInt reads as 0, shows the
			// server's info text instead.
			if (reply.optInt("return") != 1) {
				activity.showToast(reply.optString("info"));
				return;
			}
			// getString throws when content or url is missing, which falls into the catch. The
			// share text joins the two with one space: content A and url B give "A B".
			activity.socialService.setShareContent(reply.getString("content") + " " + reply.getString("url"));
			activity.socialService.openShare(activity, false);
		} catch (JSONException e) {
			activity.showToast("获取分享内容失败");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		activity.showToast("获取分享内容失败，请检查网络");
	}
}
