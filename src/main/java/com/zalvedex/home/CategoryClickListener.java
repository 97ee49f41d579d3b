/*
 * Handles a tap on SearchPanel's first-level category list by recording the category id and its
 * children and hiding the first level. A category with children opens the second-level list. One
 * without children is stored in UserSession and opens its goods list at once.
 */
package com.zalvedex.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;

final class CategoryClickListener implements AdapterView.OnItemClickListener {
	CategoryClickListener(SearchPanel home) {
		this.home = home;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Category category = home.categories.get(position);
		home.subCategories = category.getChild();
		home.categoryId = category.getId();
		home.firstLevelList.setVisibility(View.GONE);
		if (home.subCategories != null) {
			// 显示二级列表
			home.secondLevelList.setVisibility(View.VISIBLE);
			home.secondLevelList.setAdapter(new SubCategoryAdapter(home));
			// pending tells NavClickListener to restore the classify button's label when it resets
			// the lists.
			home.pending = true;
			home.classifyButton.setText(home.context
					.getString(R.string.back_to_index));
		} else {
			// 显示一级列表
			UserSession.category = category;
			home.firstLevelList.setVisibility(View.VISIBLE);
			SearchPanel.openGoodsList(home, category);
		}
	}

	final SearchPanel home;
}
