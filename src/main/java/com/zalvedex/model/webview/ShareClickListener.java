/*
 * Click listener for the share button; the sharing itself is done by the fragment's
 * onShareClicked.
 */
package com.zalvedex.model.webview;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	private final GeneralWebViewFragment fragment;

	ShareClickListener(GeneralWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onShareClicked();
	}
}
