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

	private CategoryAdapter(ShopActivity shopactivity) {
		activity = shopactivity;
		inflater = LayoutInflater.from(shopactivity);
	}

	CategoryAdapter(ShopActivity shopactivity, byte byte0) {
		this(shopactivity);
	}

	public final int getCount() {
		return activity.categories.size();
	}

	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		CategoryViewHolder viewholder;
		View view1;
		Category category;
		ArrayList<Category> arraylist;
		category = (Category) activity.categories.get(i);
		if (view == null) {
			view1 = inflater.inflate(R.layout.item_home_scategory, null);
			viewholder = new CategoryViewHolder(this, (byte) 0);
			viewholder.label = (TextView) view1.findViewById(R.id.name);
			viewholder.icon = (ImageView) view1.findViewById(R.id.iv_image);
			view1.setTag(viewholder);
		} else {
			view1 = view;
			viewholder = (CategoryViewHolder) view.getTag();
		}
		arraylist = category.getChild();
		viewholder.label.setText(category.getName());
		if (arraylist != null)
			viewholder.icon.setVisibility(View.VISIBLE);
		else
			viewholder.icon.setVisibility(View.GONE);
		return view1;
	}
}
