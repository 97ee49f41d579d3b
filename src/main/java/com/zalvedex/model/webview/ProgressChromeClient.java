/*
 * Chrome client that copies the WebView's load progress, which WebChromeClient reports from 0 to
 * 100, onto the fragment's progress bar.
 */
package com.zalvedex.model.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	private final GeneralWebViewFragment fragment;

	ProgressChromeClient(GeneralWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		fragment.progressBar.setProgress(newProgress);
	}
}
