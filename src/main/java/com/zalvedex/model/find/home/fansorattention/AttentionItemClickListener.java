package com.zalvedex.model.find.home.fansorattention;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindMyFansItem;

/**
 * Stops following the user of the row. Once the server has done it, its answer is shown as a toast
 * and the row's listener is told, so that the row leaves the list.
 */
final class AttentionItemClickListener implements View.OnClickListener {

	final FindForAttentionItemView view;
	final FindMyFansItem item;

	AttentionItemClickListener(FindForAttentionItemView view, FindMyFansItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.attentionButton.setEnabled(false);
		view.requestQueue.add(FindRequests.cancelAttention(item.getUserId(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				view.attentionButton.setEnabled(true);
				ToastUtils.show(view.context, response);
				if (view.listener != null) {
					view.listener.onAttentionCancelled(item);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				view.attentionButton.setEnabled(true);
				ToastUtils.show(view.context, "操作失败！");
			}
		}));
	}
}
