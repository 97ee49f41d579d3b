package com.zalvedex.model.shop.supermart.shopview;

import com.zalvedex.model.shop.category.ShopGoodsCategoryFragment;
import com.zalvedex.vo.Category;

/**
 * A category picked in the side menu reloads the goods list with that category's goods.
 */
final class CategorySelectListener implements ShopGoodsCategoryFragment.CategorySelectListener {

	final ShopGoodsListActivity activity;
	final ShopGoodsListFragment fragment;

	CategorySelectListener(ShopGoodsListActivity activity, ShopGoodsListFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onCategorySelected(Category category) {
		activity.slidingMenu.showContent();
		fragment.setCateId(category.getId());
		fragment.refresh();
	}
}
