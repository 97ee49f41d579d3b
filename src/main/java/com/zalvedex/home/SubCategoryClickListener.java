/*
 * Handles a tap on SearchPanel's second-level category list by recording the category id and its
 * children and hiding that level.
 */
package com.zalvedex.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;

final class SubCategoryClickListener implements AdapterView.OnItemClickListener {
	SubCategoryClickListener(SearchPanel home) {
		this.home = home;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Category category = home.subCategories.get(position);
		home.categoryId = category.getId();
		home.thirdCategories = category.getChild();
		home.secondLevelList.setVisibility(View.GONE);
		// A category with children opens the third-level list. Otherwise the category is stored in
		// UserSession and named on the classify button, and its goods list opens with the first
		// level shown again.
		if (home.thirdCategories != null) {
			home.thirdLevelList.setVisibility(View.VISIBLE);
			home.thirdLevelList.setAdapter(new ThirdCategoryAdapter(home));
		} else {
			UserSession.category = category;
			home.classifyButton.setText(category.getName());
			home.firstLevelList.setVisibility(View.VISIBLE);
			SearchPanel.openGoodsList(home, category);
		}
	}

	final SearchPanel home;
}
