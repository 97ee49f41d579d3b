package com.zalvedex.ac.recommendactivities;

import com.zalvedex.api.AdsApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Ads;

import java.util.ArrayList;

final class LoadAdsRunnable implements Runnable {
	
	final RecommendActivity activity;
	
	private int areaId;
	
	private int categoryId;
	
	LoadAdsRunnable(RecommendActivity activity){
		
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The city id comes from the session, or -1 when there is none; the category id is -1 when
		// none is chosen.
		if(UserSession.city != null){
			areaId = UserSession.city.getId();
		} else {
			areaId = -1;
		}
		
		if(activity.category == null){
			categoryId = -1;
		} else {
			categoryId = activity.category.getId();
		}
		
		// This runs off the main thread; the new ads are set on the main thread together with
		// message 1, which lets the handler rebuild the list there.
		final ArrayList<Ads> result = AdsApi.getShareAds(categoryId, areaId, activity.areaId, activity.communityId);
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.ads = result;
				activity.handler.dispatchMessage(activity.handler.obtainMessage(1));
			}
		});
	}
}
