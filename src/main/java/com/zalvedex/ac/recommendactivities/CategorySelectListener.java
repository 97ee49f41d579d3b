/*
 * Applies a category picked in the popup. It shows the name on the classify button, stores the
 * category, reloads ads, and closes the popup. The category is set before loadAds because the load
 * reads it.
 */
package com.zalvedex.ac.recommendactivities;

import com.zalvedex.vo.Category;
import com.zalvedex.widget.AltCategorySelectListener;
import com.zalvedex.widget.CategoryPopupAlt;

final class CategorySelectListener implements AltCategorySelectListener {
	
	final ClassifyClickListener classifyListener;
	
	private final CategoryPopupAlt dialog;
	
	CategorySelectListener(ClassifyClickListener classifyListener, CategoryPopupAlt dialog){
		
		this.classifyListener = classifyListener;
		this.dialog = dialog;
	}

	@Override
	public final void onCategorySelected(Category category) {
		classifyListener.activity.classifyButton.setText(category.getName());
		classifyListener.activity.category = category;
		classifyListener.activity.loadAds();
		dialog.dismiss();
	}
}
