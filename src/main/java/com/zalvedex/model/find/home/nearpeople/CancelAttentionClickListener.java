/*
 * Sends an unfollow request for the row's user through the row view's request queue, with the
 * progress bar shown and the cancel button disabled while it runs. Either callback hides the bar
 * and enables the button again; only success marks the item as not followed and swaps the buttons.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindNearpeopleItem;

/**
 * Stops following the person of the row. Once the server has done it, the row shows the follow
 * button and the server's answer is shown as a toast.
 */
final class CancelAttentionClickListener implements View.OnClickListener {

	final FindHomeNearPeopleItemView view;
	final FindNearpeopleItem item;

	CancelAttentionClickListener(FindHomeNearPeopleItemView view, FindNearpeopleItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.progressBar.setVisibility(View.VISIBLE);
		// Disabled so that a second tap cannot send another request while this one is pending.
		view.cancelAttentionButton.setEnabled(false);
		view.requestQueue.add(FindRequests.cancelAttention(item.getUserId(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				view.progressBar.setVisibility(View.GONE);
				view.cancelAttentionButton.setEnabled(true);
				// Set on the item itself as "0", the same flag that AttentionClickListener sets to
				// "1".
				item.setIsAttention("0");
				view.cancelAttentionButton.setVisibility(View.GONE);
				view.attentionButton.setVisibility(View.VISIBLE);
				ToastUtils.show(view.context, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				view.progressBar.setVisibility(View.GONE);
				view.cancelAttentionButton.setEnabled(true);
				ToastUtils.show(view.context, "操作失败！");
			}
		}));
	}
}
