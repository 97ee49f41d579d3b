package com.zalvedex.model.find.home.fansorattention;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindMyFansItem;

/**
 * Follows the fan of the row back. Once the server has done it, the row shows the cancel button
 * (code "1") and the server's answer is shown as a toast.
 */
final class FansNoAttentionClickListener implements View.OnClickListener {

	final FindForFansItemView view;
	final FindMyFansItem item;

	FansNoAttentionClickListener(FindForFansItemView view, FindMyFansItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.progressBar.setVisibility(View.VISIBLE);
		view.noAttentionButton.setEnabled(false);
		view.requestQueue.add(FindRequests.followPerson(item.getUserId(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				view.progressBar.setVisibility(View.GONE);
				view.noAttentionButton.setEnabled(true);
				item.setCode("1");
				view.noAttentionButton.setVisibility(View.GONE);
				view.attentionButton.setVisibility(View.VISIBLE);
				ToastUtils.show(view.context, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				view.progressBar.setVisibility(View.GONE);
				view.noAttentionButton.setEnabled(true);
				ToastUtils.show(view.context, "操作失败！");
			}
		}));
	}
}
