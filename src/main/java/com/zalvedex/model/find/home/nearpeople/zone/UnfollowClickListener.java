/*
 * Unfollows the zone's owner. A click queues a cancelAttention request on the item view's request
 * queue, and this same object then receives the server's reply or error.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindPersionZoneItem;

/** Sends FindRequests.cancelAttention for the zone's owner; the buttons swap once the server agrees. */
final class UnfollowClickListener implements View.OnClickListener, Response.Listener<String>, Response.ErrorListener {
	final NearPeopleZoneItemView itemView;
	final FindPersionZoneItem item;

	UnfollowClickListener(NearPeopleZoneItemView itemView, FindPersionZoneItem item) {
		this.itemView = itemView;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The listener passes itself as both callbacks, so onResponse or onErrorResponse below
		// handles the outcome of this request.
		itemView.requestQueue.add(FindRequests.cancelAttention(item.getUserId(), this, this));
	}

	@Override
	public void onResponse(String response) {
		// Shows the server's reply text, then shows the follow button again and hides the followed
		// one.
		ToastUtils.show(itemView.context, response);
		itemView.noAttentionButton.setVisibility(View.VISIBLE);
		itemView.attentionButton.setVisibility(View.GONE);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// On failure the buttons are left as they were and only a failure toast is shown.
		ToastUtils.show(itemView.context, "操作失败！");
	}
}
