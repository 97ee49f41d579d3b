package com.zalvedex.model.find.home.findattations;

import android.view.View;

/**
 * The "zone" tab: shows the user's own zone in place of the followed users' feed.
 */
final class ZoneClickListener implements View.OnClickListener {

	final FindHomeAttentionContentsFragment fragment;

	ZoneClickListener(FindHomeAttentionContentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.showFindForPersonFragment();
	}
}
