/*
 * Handles message 1 from LoadAdsRunnable on the thread that created the handler. When ads is
 * non-null, it sets a new RecommendAdsAdapter over them on the list.
 */
package com.zalvedex.ac.recommendactivities;

import android.os.Handler;
import android.os.Message;

final class RecommendHandler extends Handler {
	
	final RecommendActivity activity;
	
	RecommendHandler(RecommendActivity activity){
		
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			if(activity.ads != null){
				activity.listView.setAdapter(new RecommendAdsAdapter(activity));
			}
			break;
			default:
				break;
		}
	}
}
