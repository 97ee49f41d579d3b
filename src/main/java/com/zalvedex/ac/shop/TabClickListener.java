/*
 * Switches the shop's content area to one tab. It removes the current tab's view, adds the clicked
 * tab's view filling the layout, swaps which tab button is disabled, and starts loads for tabs 2
 * and 3.
 */
package com.zalvedex.ac.shop;

import android.view.View;
import android.widget.LinearLayout;

final class TabClickListener implements View.OnClickListener {
	final ShopActivity activity;
	private int index;

	public TabClickListener(ShopActivity activity, int tabIndex) {
		this.activity = activity;
		index = 0;
		index = tabIndex;
	}

	@Override
	public final void onClick(View view) {
		// The back button gets the same fixed label on every tab click.
		activity.backButton.setText("\u79BB\u5F00\u5E97\u94FA");
		activity.contentLayout
				.removeView(activity.tabViews.get(activity.currentTab));
		// -1 is MATCH_PARENT for both width and height.
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				-1, -1);
		activity.contentLayout.addView(
				activity.tabViews.get(index), layoutparams);
		activity.tabButtons.get(activity.currentTab).setEnabled(true);
		activity.tabButtons.get(index).setEnabled(false);
		switch (index) {
		case 2:
			ShopActivity.loadCategoriesIfNeeded(activity);
			break;
		case 3:
			ShopActivity.loadShopInformation(activity);
			break;
		}
		// currentTab is updated last because the steps above still need the previous tab. Clicking
		// the active tab removes and re-adds its own view, and its button ends up disabled again.
		activity.currentTab = index;
	}
}
