package com.zalvedex.model.user.convert;

import android.widget.ListView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling down reloads the tab shown, which is the one whose button is disabled (all at first).
 */
final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ConvertActivity activity;

	ListRefreshListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.usedButton.isEnabled()) {
			activity.onUsedTabClick(activity.usedButton);
		} else if (!activity.notUseButton.isEnabled()) {
			activity.onNotUseTabClick(activity.notUseButton);
		} else {
			activity.onAllTabClick(activity.allButton);
		}
	}
}
