/*
 * Click listener that closes the web view fragment through closeFragment, whatever page history
 * the WebView has.
 */
package com.zalvedex.model.webview;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private final GeneralWebViewFragment fragment;

	BackClickListener(GeneralWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeFragment();
	}
}
