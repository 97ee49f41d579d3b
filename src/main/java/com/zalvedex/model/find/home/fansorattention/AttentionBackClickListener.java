/*
 * Routes a click on the title's back button to the fragment's onBackClicked().
 */
package com.zalvedex.model.find.home.fansorattention;

import android.view.View;

/**
 * The title's back button closes the screen.
 */
final class AttentionBackClickListener implements View.OnClickListener {

	final FindForAttentionFragment fragment;

	AttentionBackClickListener(FindForAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onBackClicked();
	}
}
