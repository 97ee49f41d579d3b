/*
 * Receives the list that LoadAdsRunnable loads. It hides the loading layout, then either shows the
 * tip for a null or empty list or stores the ads and gives the fragment's list a new AdsAdapter.
 */
package com.zalvedex.model.acitivities.recommendactivities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalvedex.vo.Ads;

import java.util.ArrayList;

/**
 * Shows the loaded promotions, or the tip when none came.
 */
final class RecommendHandler extends Handler {

	static final int LOADED = 1;

	final RecommendActivity fragment;

	RecommendHandler(RecommendActivity fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != LOADED || fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		// msg.obj holds the result of AdsApi.getAds, which is why this cast is unchecked.
		ArrayList<Ads> ads = (ArrayList<Ads>) msg.obj;
		if (ads == null || ads.isEmpty()) {
			fragment.tipsText.setVisibility(View.VISIBLE);
			return;
		}
		fragment.adsList = ads;
		fragment.listView.setAdapter(fragment.new AdsAdapter());
	}
}
