/*
 * Handles a tap in the shop's top-level category list. A category with children hides the top
 * list, shows its children in the second list and relabels the back button; any other category is
 * stored in UserSession and opens its goods list.
 */
package com.zalvedex.ac.shop;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final ShopActivity activity;

	private CategoryItemClickListener(ShopActivity activity){
		this.activity = activity;
	}

	CategoryItemClickListener(ShopActivity activity, byte ignored){
		this(activity);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Category category = activity.categories.get(position);
		ArrayList<Category> caList = category.getChild();
		// An empty child list is treated like null, so a category with no children goes straight
		// to its goods.
		if (caList != null && caList.size() > 0) {
			activity.topCategoryList.setVisibility(View.GONE);
			activity.childCategoryList.setVisibility(View.VISIBLE);
			activity.backButton.setText("返回");
			activity.childCategoryList
					.setAdapter(new ShopCategoryAdapter(activity, caList));
		}else{
			//启动商品列表
			UserSession.category = category;
			ShopActivity.openGoodsList(activity, category);
		}
	}
}
