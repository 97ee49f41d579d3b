/*
 * Each click opens a new category popup below the classify button. The popup is handed to its
 * selection listener so the listener can dismiss it after a choice.
 */
package com.zalvedex.ac.recommendactivities;

import android.view.View;

import com.zalvedex.widget.CategoryPopupAlt;

final class ClassifyClickListener implements View.OnClickListener {
	
	final RecommendActivity activity;
	
	ClassifyClickListener(RecommendActivity activity){
		
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		CategoryPopupAlt dialog = new CategoryPopupAlt(activity);
		dialog.setListener(new CategorySelectListener(this, dialog));
		dialog.showAsDropDown(activity.classifyButton);
	}
}
