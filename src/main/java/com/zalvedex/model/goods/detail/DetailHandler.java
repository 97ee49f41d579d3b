/*
 * Every message is handled the same way, whatever msg.what is, and msg.obj is taken as a
 * GoodDetail or null.
 */
package com.zalvedex.model.goods.detail;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.vo.GoodDetail;

/**
 * Shows the loaded detail's description in the web view.
 */
final class DetailHandler extends Handler {

	final GoodsDetailWebViewButtonFragment fragment;

	DetailHandler(GoodsDetailWebViewButtonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The field is set before the null check, so a failed load also clears any earlier detail.
		fragment.detail = (GoodDetail) msg.obj;
		if (fragment.detail == null) {
			fragment.showToast("加载失败");
			return;
		}
		fragment.webView.getSettings().setDefaultFontSize(GoodsDetailWebViewButtonFragment.DEFAULT_TEXT_SIZE);
		fragment.webView.loadDataWithBaseURL(null, fragment.detail.getGoods_desc(), "text/html", "utf-8", null);
	}
}
