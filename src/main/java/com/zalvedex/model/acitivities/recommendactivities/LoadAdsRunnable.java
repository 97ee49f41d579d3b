package com.zalvedex.model.acitivities.recommendactivities;

import com.zalvedex.api.AdsApi;

/**
 * Loads the recommended promotions (the index ads) and hands them to the fragment's handler.
 */
final class LoadAdsRunnable implements Runnable {

	final RecommendActivity fragment;

	LoadAdsRunnable(RecommendActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.handler.obtainMessage(RecommendHandler.LOADED, AdsApi.getAds()).sendToTarget();
	}
}
