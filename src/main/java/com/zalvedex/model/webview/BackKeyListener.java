package com.zalvedex.model.webview;

import android.view.KeyEvent;
import android.view.View;

/** The back key steps back through the pages seen, and leaves the screen from the first one. */
final class BackKeyListener implements View.OnKeyListener {
	private final GeneralWebViewFragment fragment;

	BackKeyListener(GeneralWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& fragment.webView.canGoBack()) {
			fragment.webView.goBack();
			return true;
		}
		return false;
	}
}
