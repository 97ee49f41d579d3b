/*
 * Behaves the same as the community button. Each click shows a new area popup under the classify
 * button, and a selection updates both area and community.
 */
package com.zalvedex.ac.recommendactivities;

import android.view.View;

import com.zalvedex.widget.AreaSelectPopup;

final class LocationClickListener implements View.OnClickListener {
	
	final RecommendActivity activity;
	
	LocationClickListener(RecommendActivity activity){
		
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AreaSelectPopup dialog = new AreaSelectPopup(activity);
		dialog.setSelectListener(new RecommendAreaSelectListener(activity, dialog));
		dialog.showAsDropDown(activity.classifyButton);
	}
}
