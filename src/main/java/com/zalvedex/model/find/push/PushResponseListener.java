package com.zalvedex.model.find.push;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.zalvedex.vo.FindContentAddHttpResult;

/**
 * The post is up (return_code 1): the screen closes with RESULT_OK and the new post under "findlist",
 * for the channel's feed to show. Otherwise the server's reason is shown and the post stays open.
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
			Intent data = new Intent();
			if (response.getItem() != null && !response.getItem().isEmpty()) {
				data.putExtra("findlist", response.getItem().get(0));
			}
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			activity.showToast(response.getInfo());
		}
	}
}
