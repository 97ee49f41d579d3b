package com.zalvedex.model.find.home.fansorattention;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindMyFansItem;

/**
 * Stops following the fan of the row. Once the server has done it, the row shows the follow button
 * (code "0") and the server's answer is shown as a toast.
 */
final class FansAttentionClickListener implements View.OnClickListener {

	final FindForFansItemView view;
	final FindMyFansItem item;

	FansAttentionClickListener(FindForFansItemView view, FindMyFansItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.progressBar.setVisibility(View.VISIBLE);
		view.attentionButton.setEnabled(false);
		view.requestQueue.add(FindRequests.cancelAttention(item.getUserId(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				view.progressBar.setVisibility(View.GONE);
				view.attentionButton.setEnabled(true);
				item.setCode("0");
				view.attentionButton.setVisibility(View.GONE);
				view.noAttentionButton.setVisibility(View.VISIBLE);
				ToastUtils.show(view.context, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				view.progressBar.setVisibility(View.GONE);
				view.attentionButton.setEnabled(true);
				ToastUtils.show(view.context, "操作失败！");
			}
		}));
	}
}
