package com.zalvedex.model.webview;

import android.view.View;

/** Loads the page again, which also brings it back after a load error. */
final class RefreshClickListener implements View.OnClickListener {
	private final GeneralWebViewFragment fragment;

	RefreshClickListener(GeneralWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.tipsText.setVisibility(View.GONE);
		fragment.webView.setVisibility(View.VISIBLE);
		fragment.loadUrl();
	}
}
