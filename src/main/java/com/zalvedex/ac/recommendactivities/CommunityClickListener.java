/*
 * Each click opens a new area popup anchored under the classify button rather than the clicked
 * view, and hands the choice to a RecommendAreaSelectListener.
 */
package com.zalvedex.ac.recommendactivities;

import android.view.View;

import com.zalvedex.widget.AreaSelectPopup;

final class CommunityClickListener implements View.OnClickListener {
	
	final RecommendActivity activity;
	
	CommunityClickListener(RecommendActivity activity){
		
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AreaSelectPopup dialog = new AreaSelectPopup(activity);
		dialog.setSelectListener(new RecommendAreaSelectListener(activity, dialog));
		dialog.showAsDropDown(activity.classifyButton);
	}
}
