package com.zalvedex.model.user.exclusivepreferential;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.vo.NewMyExclusivePreferential;

/**
 * Shows one page of offers: page 1 replaces the list, later pages are added to it. A refused
 * request comes without item; its info is shown. The tip shows while there are no offers.
 */
final class StoreLoadCallback implements Response.Listener<NewMyExclusivePreferential> {
	final UserExclusivePreferentialActivity activity;
	private final int page;

	StoreLoadCallback(UserExclusivePreferentialActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onResponse(NewMyExclusivePreferential result) {
		activity.loadingPanel.setVisibility(View.GONE);
		if (result.getItem() == null) {
			activity.listView.onRefreshComplete();
			activity.showToast(result.getInfo());
			return;
		}
		if (page == 1 || activity.items == null) {
			activity.items = result.getItem();
			activity.adapter = activity.new ExclusivePreferentialAdapter(activity.items);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.items.addAll(result.getItem());
			activity.adapter.notifyDataSetChanged();
		}
		activity.page = page;
		activity.tipsView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
		activity.listView.onRefreshComplete();
	}
}
