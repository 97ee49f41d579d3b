/*
 * Tapping back goes straight to the fragment's closeActivity, with no other step before it.
 */
package com.zalvedex.model.find.home.mypraise;

import android.view.View;

/**
 * The title's back button closes the screen.
 */
final class BackClickListener implements View.OnClickListener {

	final FindMyPraiseFragment fragment;

	BackClickListener(FindMyPraiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.closeActivity();
	}
}
