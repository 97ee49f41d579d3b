/*
 * Lists the first-level categories loaded into SearchPanel, each row with an icon, its name and a
 * subtitle joining its children's names. getCount and getView read owner.categories on every call,
 * so it must be loaded before this adapter is set, as SearchHandler ensures.
 */
package com.zalvedex.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

final class SearchCategoryAdapter extends BaseAdapter {
	final SearchPanel owner;
	LayoutInflater inflater;
	private SearchCategoryAdapter(SearchPanel searchPanel) {
		this.owner = searchPanel;
		this.inflater = LayoutInflater.from(owner.context);
	}

	SearchCategoryAdapter(SearchPanel searchPanel, byte b) {
		this(searchPanel);
	}

	@Override
	public final int getCount() {
		return owner.categories.size();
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
		SearchCategoryHolder holder;
		final Category category = owner.categories.get(position);
		ArrayList<Category> categoriesTemp = category.getChild();
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_search, null);
			holder = new SearchCategoryHolder(this, (byte) 0);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (SearchCategoryHolder) convertView.getTag();
		}
		
		holder.iconView.setTag(category.getIcon());
		// A new LoadingImage task starts on every bind, including recycled rows.
		new LoadingImage().execute(holder.iconView);
		
		holder.titleView.setText(category.getName());
		StringBuffer subName = new StringBuffer();
		// Children are joined with "/" and the trailing slash removed, so children A, B, C give
		// "A/B/C"; no children gives an empty subtitle.
		if(categoriesTemp != null && categoriesTemp.size() > 0) {
			for(Category c : categoriesTemp) {
				subName.append(c.getName());
				subName.append("/");
			}
			subName.deleteCharAt(subName.length() - 1);
		}
		// Text over 20 characters keeps its first 20 plus "...", so a 25-character list shows 23
		// characters.
		holder.subtitleView.setText( subName.length() > 20 ? subName.substring(0, 20) + "..." : subName);
		return convertView;
	}
}
