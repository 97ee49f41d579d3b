package com.zalvedex.model.webview;

import com.zalvedex.utils.ApiRequest;

/** Shares the page shown: its title and address. */
final class ShareCallback extends ApiRequest.RequestListener {
	private final GeneralWebViewFragment fragment;
	private String content;

	ShareCallback(GeneralWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreRequest() {
		// The WebView may only be read on the main thread.
		content = fragment.titleText.getText() + " " + fragment.webView.getUrl();
	}

	@Override
	public void onRequest() {
		fragment.shareService.setShareContent(content);
	}

	@Override
	public void onPostRequest() {
		if (fragment.getActivity() != null) {
			fragment.shareService.openShare(fragment.getActivity(), false);
		}
	}
}
