package com.zalvedex.model.goods.detail;

import com.zalvedex.api.GoodApi;
import com.zalvedex.utils.ApiRequest;

/**
 * Loads the goods' detail off the main thread and hands it to the fragment's handler (null when it
 * failed).
 */
final class DetailCallback extends ApiRequest.RequestListener {

	final GoodsDetailWebViewButtonFragment fragment;

	DetailCallback(GoodsDetailWebViewButtonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequest() {
		fragment.handler.obtainMessage(1, GoodApi.getGoodDetail(fragment.goodsId)).sendToTarget();
	}
}
