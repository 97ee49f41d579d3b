/*
 * Handles a category pick for the community shop screen by storing it in the static
 * Constant.shopCategory rather than on the activity, labelling the category button, reloading
 * shops from the first page and then closing the popup.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.utils.Constant;
import com.zalvedex.vo.Category;
import com.zalvedex.widget.AltCategorySelectListener;
import com.zalvedex.widget.CategoryPopupAlt;

final class CommunityCategoryPickListener implements AltCategorySelectListener {
	final CommunityShopActivity activity;
	private final CategoryPopupAlt categoryDialog;

	CommunityCategoryPickListener(CommunityShopActivity activity, CategoryPopupAlt popup) {
		this.activity = activity;
		categoryDialog = popup;
	}

	@Override
	public final void onCategorySelected(Category category) {
		Constant.shopCategory = category;
		activity.classifyButton.setText(category.getName());
		activity.pageCount = 0;
		activity.nextPage = 1;
		activity.reloadShops();
		categoryDialog.dismiss();
	}
}
