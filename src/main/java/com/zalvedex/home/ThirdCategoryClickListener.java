/*
 * Handles a tap on SearchPanel's third and last category level. It always stores the category in
 * UserSession, returns to the first-level list and opens its goods list, leaving the classify
 * button's label as it was.
 */
package com.zalvedex.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;

final class ThirdCategoryClickListener implements AdapterView.OnItemClickListener {
	ThirdCategoryClickListener(SearchPanel home) {
		this.home = home;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Category category = home.thirdCategories.get(position);
		home.categoryId = category.getId();
		home.thirdLevelList.setVisibility(View.GONE);
		UserSession.category = category;
		home.firstLevelList.setVisibility(View.VISIBLE);
		SearchPanel.openGoodsList(home, category);
	}

	final SearchPanel home;
}
