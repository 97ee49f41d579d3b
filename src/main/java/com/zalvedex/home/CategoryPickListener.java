/*
 * Applies a category from the category popup to the daily-favorable page. It stores the category,
 * shows its name on the classify button, empties the goods list, resets the page counter and
 * reloads goods, and only then closes the popup.
 */
package com.zalvedex.home;

import com.zalvedex.vo.Category;
import com.zalvedex.widget.AltCategorySelectListener;
import com.zalvedex.widget.CategoryPopupAlt;

/**
 * 分类选择监听器
 */
final class CategoryPickListener implements AltCategorySelectListener {
    final DailyFavorableView page;
    private final CategoryPopupAlt callback;

    CategoryPickListener(DailyFavorableView page, CategoryPopupAlt callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onCategorySelected(Category category) {
        page.category = category;
        page.classifyButton.setText(category.getName());
        page.goodForms.clear();
        page.goodsAdapter.notifyDataSetChanged();
        page.currentPage = 0;
        page.loadGoods();
        this.callback.dismiss();
    }
}
