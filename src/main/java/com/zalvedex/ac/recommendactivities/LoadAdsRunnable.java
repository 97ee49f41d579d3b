package com.zalvedex.ac.recommendactivities;

import com.zalvedex.api.AdsApi;
import com.zalvedex.utils.UserSession;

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
		
		// This runs off the main thread; message 1 lets the handler rebuild the list on the main
		// thread.
		activity.ads = AdsApi.getShareAds(categoryId, areaId, activity.areaId, activity.communityId);
		activity.handler.sendEmptyMessage(1);
	}
}
