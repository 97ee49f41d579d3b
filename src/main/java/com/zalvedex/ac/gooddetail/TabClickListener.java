/*
 * Switches GoodDetailActivity's content area to the page at this listener's tab index and triggers
 * that page's loading. The old tab is re-enabled and the chosen one disabled, so the visible tab
 * can't be clicked again.
 */
package com.zalvedex.ac.gooddetail;

import android.view.View;
import android.widget.LinearLayout;

final class TabClickListener implements View.OnClickListener {
	final GoodDetailActivity activity;
	private int index = 0;

	public TabClickListener(GoodDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.content.removeView(
				activity.pages.get(activity.currentTab));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		activity.content.addView(activity.pages.get(this.index),
				params);
		activity.tabs.get(activity.currentTab)
				.setEnabled(true);
		activity.tabs.get(this.index)
				.setEnabled(false);
		// Index 0 loads the detail, 1 shows its description and 2 loads the comments. Other indexes
		// switch pages without loading.
		switch (this.index) {
		case 0:
			activity.loadGoodDetail();
			break;
		case 1:
			GoodDetailActivity.showDescription(activity);
			break;
		case 2:
			GoodDetailActivity.loadComments(activity);
		}
		// currentTab is updated last because the removal and re-enabling above need the previous
		// index.
		activity.currentTab = this.index;
	}
}
