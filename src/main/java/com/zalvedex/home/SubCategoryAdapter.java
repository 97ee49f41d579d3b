/*
 * Lists the panel's second-level categories by name, with a subtitle joining their children's
 * names. Count and rows come straight from owner.subCategories, which must be set before this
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

import java.util.ArrayList;

final class SubCategoryAdapter extends BaseAdapter {
	final SearchPanel owner;
	LayoutInflater inflater;

	SubCategoryAdapter(SearchPanel searchPanel) {
		this.owner = searchPanel;
		this.inflater = LayoutInflater.from(owner.context);
	}

	SubCategoryAdapter(SearchPanel searchPanel, byte b) {
		this(searchPanel);
	}

	@Override
	public final int getCount() {
		return owner.subCategories.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position rather than the Category.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SubCategoryHolder holder;
		final Category category = owner.subCategories.get(position);
		ArrayList<Category> categoriesTemp = category.getChild();
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_sub, null);
			holder = new SubCategoryHolder(this,(byte)0);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (SubCategoryHolder) convertView.getTag();
		}

		holder.titleView.setText(category.getName());
		StringBuffer subName = new StringBuffer();
		// Children are joined with "/" minus the trailing slash, so X and Y show "X/Y"; a null or
		// empty child list leaves the subtitle empty. Unlike first-level rows, this text is never
		// shortened.
		if(categoriesTemp != null && categoriesTemp.size() > 0) {
			for(Category c : categoriesTemp) {
				subName.append(c.getName());
				subName.append("/");
			}
			subName.deleteCharAt(subName.length() - 1);
		}
		holder.subtitleView.setText(subName);
		return convertView;
	}
}
