/*
 * Shows the shop's categories by reading activity.categories on every call, so getCount and
 * getView follow whatever list the activity currently holds. Each row shows the category name and
 * an icon whose visibility depends on the category's child list. Rows are recycled through a view
 * holder that is stored as each view's tag.
 */
package com.zalvedex.ac.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

final class CategoryAdapter extends BaseAdapter {
	final ShopActivity activity;
	LayoutInflater inflater;

	private CategoryAdapter(ShopActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	CategoryAdapter(ShopActivity activity, byte byte0) {
		this(activity);
	}

	public final int getCount() {
		return activity.categories.size();
	}

	/**
	 * Returns the position itself, boxed, rather than the Category at that position.
	 */
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewholder;
		View itemView;
		Category category;
		ArrayList<Category> children;
		category = activity.categories.get(position);
		// A row is inflated only when there is no recycled view; the holder is attached as the tag
		// so that later reuses skip the findViewById lookups.
		if (convertView == null) {
			itemView = inflater.inflate(R.layout.item_home_scategory, null);
			viewholder = new CategoryViewHolder(this, (byte) 0);
			viewholder.label = (TextView) itemView.findViewById(R.id.name);
			viewholder.icon = (ImageView) itemView.findViewById(R.id.iv_image);
			itemView.setTag(viewholder);
		} else {
			itemView = convertView;
			viewholder = (CategoryViewHolder) convertView.getTag();
		}
		children = category.getChild();
		viewholder.label.setText(category.getName());
		// Any non-null child list shows the icon, even an empty one, and only null hides it; GONE
		// also removes the icon's space from the row.
		if (children != null)
			viewholder.icon.setVisibility(View.VISIBLE);
		else
			viewholder.icon.setVisibility(View.GONE);
		return itemView;
	}
}
