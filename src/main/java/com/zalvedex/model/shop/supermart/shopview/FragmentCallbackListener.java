package com.zalvedex.model.shop.supermart.shopview;

/**
 * The goods list's right button slides out the shop's categories.
 */
final class FragmentCallbackListener implements ShopGoodsListFragment.OnRightClickListener {

	final ShopGoodsListActivity activity;

	FragmentCallbackListener(ShopGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		activity.slidingMenu.showSecondaryMenu();
	}
}
