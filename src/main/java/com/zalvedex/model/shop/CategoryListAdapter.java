/*
 * Adapter over a category list whose rows each select their own category when clicked; the
 * constructor also hands the list to the fragment. select clears every checked flag and marks one
 * category. It then stores that category on the fragment as parent or child and copies its id and
 * name into the search and the title. Last it redraws, closes the side bar if it is open and
 * reloads the results.
 */
package com.zalvedex.model.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.NewCategoryChild;

import java.util.ArrayList;

/**
 * The category panel of the shop search. Tapping a category checks it, makes it the shop kind of
 * the search and searches again.
 */
class CategoryListAdapter extends BaseAdapter {

	private final ShopListFragment fragment;
	private final Context context;
	private final ArrayList<NewCategoryChild> categories;

	CategoryListAdapter(ShopListFragment fragment, Context context, ArrayList<NewCategoryChild> categories) {
		this.fragment = fragment;
		this.context = context;
		this.categories = categories;
		// The fragment gets the same list object, so checked flags set in select are seen through
		// it too.
		fragment.categoryChildren = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public NewCategoryChild getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListCategroyItemView itemView = (ShopListCategroyItemView) convertView;
		if (itemView == null) {
			itemView = ShopListCategroyItemView_.build(context);
		}
		final NewCategoryChild category = categories.get(position);
		itemView.bindItem(category);
		// A fresh listener is set on every bind, so a recycled row always selects the category now
		// at its position.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(category);
			}
		});
		return itemView;
	}

	private void select(NewCategoryChild category) {
		for (NewCategoryChild other : categories) {
			other.setChecked(false);
		}
		category.setChecked(true);
		fragment.selectedCategory = category;
		// An isparent of "1" makes it the parent and clears the child; any other value, null
		// included, keeps the parent and sets the child.
		if ("1".equals(category.getIsparent())) {
			fragment.parentCategory = category;
			fragment.childCategory = null;
		} else {
			fragment.childCategory = category;
		}
		fragment.typeId = category.getId();
		fragment.currentCatName = category.getName();
		fragment.searchParam.setType_id(category.getId());
		fragment.titleView.setText(category.getName());
		notifyDataSetChanged();
		if (fragment.hideBarLayout.isLeftShown()) {
			fragment.hideBarLayout.hideBar();
		}
		// Runs after every field is set, so the reload searches with the new type id.
		fragment.refresher.load();
	}
}
