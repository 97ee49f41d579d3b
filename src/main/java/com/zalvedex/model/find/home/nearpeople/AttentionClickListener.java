/*
 * Sends a follow request for the row's user through the row view's request queue, with the
 * progress bar shown and the follow button disabled while it runs. Either callback hides the bar
 * and enables the button again; only success marks the item as followed and swaps the buttons.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindNearpeopleItem;

/**
 * Follows the person of the row. Once the server has done it, the row shows the cancel button and
 * the server's answer is shown as a toast.
 */
final class AttentionClickListener implements View.OnClickListener {

	final FindHomeNearPeopleItemView view;
	final FindNearpeopleItem item;

	AttentionClickListener(FindHomeNearPeopleItemView view, FindNearpeopleItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.progressBar.setVisibility(View.VISIBLE);
		// Disabled so that a second tap cannot send another request while this one is pending.
		view.attentionButton.setEnabled(false);
		view.requestQueue.add(FindRequests.followPerson(item.getUserId(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				view.progressBar.setVisibility(View.GONE);
				view.attentionButton.setEnabled(true);
				// Set on the item itself as "1", the same flag that CancelAttentionClickListener
				// sets back to "0".
				item.setIsAttention("1");
				view.attentionButton.setVisibility(View.GONE);
				view.cancelAttentionButton.setVisibility(View.VISIBLE);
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
