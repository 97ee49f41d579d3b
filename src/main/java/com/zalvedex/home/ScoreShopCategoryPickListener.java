/*
 * Sets the picked category on ScoreShopPage, shows its name on the classify button, closes the
 * popup and reloads goods for that category.
 */
package com.zalvedex.home;

import com.zalvedex.vo.Category;
import com.zalvedex.widget.CategoryPopup;
import com.zalvedex.widget.CategorySelectListener;

final class ScoreShopCategoryPickListener implements CategorySelectListener {
	final ScoreShopPage owner;
	private final CategoryPopup categoryPopup;
	
	ScoreShopCategoryPickListener(ScoreShopPage scoreShopPage, CategoryPopup categoryPopup) {
		this.owner = scoreShopPage;
		this.categoryPopup = categoryPopup;
	}

	@Override
	public final void onCategorySelected(Category category) {
		owner.category = category;
		owner.classifyButton.setText(category.getName());
		categoryPopup.dismiss();
		
		// Page 1 with nothing loaded makes loadGoods clear the old goods and GoodsHandler accept
		// only the new first page.
		owner.requestPage = 1;
		owner.loadedPages = 0;
		
		owner.loadGoods();
	}
}
