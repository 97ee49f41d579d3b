/*
 * Turns a feedback-list reply into items and a tips text, then draws them on whichever of the two
 * screens the constructor received; the other field stays null. Both screens hide their loading
 * view first. They show the tips when the list is empty; otherwise they hand the items to their
 * adapter and show the list.
 */
package com.zalvedex.model.setting;

import android.view.View;

import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FeedBackHttpResult;
import com.zalvedex.vo.FeedBackItem;

import java.util.ArrayList;

/**
 * Shows the user's feedback: the recent entries under the feedback form (with the button to the
 * whole list), or the whole list. No entries, or a reply other than success, shows the tips text.
 */
final class FeedBackListResponseListener implements ResponseListener<FeedBackHttpResult> {

	/** result_flag of a successful reply. */
	private static final int SUCCESS = 100;

	final FeedBackActivity feedBackActivity;
	final FeedBackListAcitivity listActivity;

	FeedBackListResponseListener(FeedBackActivity activity) {
		this.feedBackActivity = activity;
		this.listActivity = null;
	}

	FeedBackListResponseListener(FeedBackListAcitivity activity) {
		this.feedBackActivity = null;
		this.listActivity = activity;
	}

	@Override
	public final void onResponse(CommonResponse<FeedBackHttpResult> response) {
		ArrayList<FeedBackItem> items = new ArrayList<FeedBackItem>();
		// This default text is for a successful reply with no items. A failed reply replaces it
		// with the server's message and leaves the list empty, so the tips always show then. A
		// result_flag of 100 with null data or a null list also keeps the empty list and the
		// default text.
		String tips = "您还没有反馈过";
		if (response.getResult_flag() != SUCCESS) {
			tips = response.getConfig_msg();
		} else if (response.getData() != null && response.getData().getList() != null) {
			items = response.getData().getList();
		}
		if (feedBackActivity != null) {
			showRecent(items, tips);
		} else {
			showAll(items, tips);
		}
	}

	private void showRecent(ArrayList<FeedBackItem> items, String tips) {
		FeedBackActivity activity = feedBackActivity;
		activity.loadingLayout.setVisibility(View.GONE);
		if (items.isEmpty()) {
			activity.emptyView.setText(tips);
			activity.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		// The form screen reveals submitButton only here, when there is at least one item.
		activity.presenter.setItems(items);
		activity.listView.setAdapter(activity.presenter);
		activity.listView.setVisibility(View.VISIBLE);
		activity.submitButton.setVisibility(View.VISIBLE);
	}

	private void showAll(ArrayList<FeedBackItem> items, String tips) {
		FeedBackListAcitivity activity = listActivity;
		activity.loadingView.setVisibility(View.GONE);
		// Ends the pull-to-refresh before the empty check, so a refresh that finds no entries also
		// stops.
		activity.listView.onRefreshComplete();
		if (items.isEmpty()) {
			activity.tipsView.setText(tips);
			activity.tipsView.setVisibility(View.VISIBLE);
			return;
		}
		activity.modelHelper.setItems(items);
		activity.listView.getRefreshableView().setAdapter(activity.modelHelper);
		activity.listView.setVisibility(View.VISIBLE);
	}
}
