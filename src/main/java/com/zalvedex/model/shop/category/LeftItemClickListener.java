/*
 * Handles taps in the left list of ShopCatgoryListFragment by moving the check mark and rebuilding
 * subCategories, which the right adapter shows.
 */
package com.zalvedex.model.shop.category;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.vo.Category;

/**
 * A kind picked on the left is checked, and the right list shows it ("全部分类") and its sub-kinds.
 */
final class LeftItemClickListener implements AdapterView.OnItemClickListener {

	final ShopCatgoryListFragment fragment;

	LeftItemClickListener(ShopCatgoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category picked = fragment.categories.get(position);
		fragment.selectedCategory.setIsChecked(false);
		picked.setIsChecked(true);
		fragment.selectedCategory = picked;
		// The first right row is a copy of the picked kind with its name and id, so picking it
		// lists every shop of that kind.
		Category all = new Category();
		all.setName(picked.getName());
		all.setId(picked.getId());
		fragment.subCategories.clear();
		fragment.subCategories.add(all);
		// A kind without children still gets that one row.
		if (picked.getChild() != null) {
			fragment.subCategories.addAll(picked.getChild());
		}
		fragment.leftAdapter.notifyDataSetChanged();
		fragment.rightAdapter.notifyDataSetChanged();
	}
}
