package com.zalvedex.model.find.push;

import android.app.Activity;

import com.android.volley.Response;
import com.zalvedex.vo.FindContentAddHttpResult;

/**
 * The post is up (return_code 1): the screen closes with RESULT_OK. Otherwise the server's reason
 * is shown and the post stays open.
 */
final class PushResponseListener implements Response.Listener<FindContentAddHttpResult> {
	final FindPushActivtiy activity;

	PushResponseListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(FindContentAddHttpResult response) {
		activity.progressDialog.dismiss();
		if (response.getReturn_code() == 1) {
			activity.showToast("发布成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast(response.getInfo());
		}
	}
}
