/*
 * List adapter that shows category names in item_home_category rows with the image hidden, and
 * tags each name view with its Category.
 */
package com.zalvedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {

	private ArrayList<Category> categories;
	LayoutInflater inflater;

	public CategoryAdapter(ArrayList<Category> categories, Context context) {
		this.categories = categories;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Category; the Category itself is reachable through the
		// name view's tag.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Category category = categories.get(position);
		CategoryViewHolder holder;

		// A row is inflated only when no recycled view is offered; otherwise the cached holder is
		// reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_home_category, null);
			holder = new CategoryViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		holder.name.setText(category.getName());
		// Lets click handlers read the Category from the name view; it is reset on every bind, so
		// a reused row never keeps the previous category.
		holder.name.setTag(category);
		holder.image.setVisibility(View.GONE);

		return convertView;
	}
}
