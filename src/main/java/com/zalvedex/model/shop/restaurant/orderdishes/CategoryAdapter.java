/*
 * Lists the Category items given through setCategories in CategoryOrderFistItemView rows,
 * recycling old rows. Each row receives the current selectedCategoryId before its category, so it
 * can mark itself.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.Category;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A restaurant's dish categories, with the count picked of each; the selected one is marked.
 */
@EBean
public class CategoryAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<Category> categories = new ArrayList<Category>();
	private String selectedCategoryId;

	/**
	 * Keeps the list it is given, not a copy, and redraws.
	 */
	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the id, so rows change on the next redraw; a caller must call
	 * notifyDataSetChanged to see the new selection at once.
	 */
	public void setSelectedCategoryId(String selectedCategoryId) {
		this.selectedCategoryId = selectedCategoryId;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Category getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryOrderFistItemView view = convertView == null ? CategoryOrderFistItemView_.create(context)
				: (CategoryOrderFistItemView) convertView;
		view.setSelectedCategoryId(selectedCategoryId);
		view.showCategory(getItem(position));
		return view;
	}
}
