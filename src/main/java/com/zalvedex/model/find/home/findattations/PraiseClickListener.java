package com.zalvedex.model.find.home.findattations;

import android.view.View;

/**
 * The tab of the whole feed: shows it in place of the followed users' feed.
 */
final class PraiseClickListener implements View.OnClickListener {

	final FindHomeAttentionContentsFragment fragment;

	PraiseClickListener(FindHomeAttentionContentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.showFindHomeFragment();
	}
}
