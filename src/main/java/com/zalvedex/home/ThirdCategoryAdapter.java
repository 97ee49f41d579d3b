/*
 * Shows owner.thirdCategories by name only, using the same row layout as the second level.
 * getCount and getView read the panel's list on every call, so it must be non-null while the
 * adapter is attached.
 */
package com.zalvedex.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Category;

/**
 * 第三级类目列表
 */
final class ThirdCategoryAdapter extends BaseAdapter {
	final SearchPanel owner;
	LayoutInflater inflater;

	ThirdCategoryAdapter(SearchPanel searchPanel) {
		this.owner = searchPanel;
		this.inflater = LayoutInflater.from(owner.context);
	}

	ThirdCategoryAdapter(SearchPanel searchPanel, byte b) {
		this(searchPanel);
	}

	@Override
	public final int getCount() {
		return owner.thirdCategories.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the Category.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ThirdCategoryHolder holder;
		final Category category = owner.thirdCategories.get(position);
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_sub, null);
			holder = new ThirdCategoryHolder(this,(byte)0);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ThirdCategoryHolder) convertView.getTag();
		}

		holder.titleView.setText(category.getName());
		// The subtitle is hidden on every bind, so the shared item_search_sub layout shows only
		// the title here.
		holder.subtitleView.setVisibility(View.GONE);
		return convertView;
	}
}
