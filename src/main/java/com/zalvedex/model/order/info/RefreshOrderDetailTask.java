package com.zalvedex.model.order.info;

import com.zalvedex.utils.ApiRequest;

/**
 * Loads the order again and shows it, as LoadOrderDetailTask does.
 */
final class RefreshOrderDetailTask extends ApiRequest.RequestListener {

	final OrderDetailtFragment fragment;
	private final LoadOrderDetailTask load;

	RefreshOrderDetailTask(OrderDetailtFragment fragment) {
		this.fragment = fragment;
		this.load = new LoadOrderDetailTask(fragment);
	}

	@Override
	public void onPreRequest() {
		load.onPreRequest();
	}

	@Override
	public void onRequest() {
		load.onRequest();
	}

	@Override
	public void onPostRequest() {
		load.onPostRequest();
	}
}
