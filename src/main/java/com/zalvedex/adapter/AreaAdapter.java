/*
 * List adapter that shows each area's name in an item_home_category row with the row image
 * visible, reusing rows through a view holder stored as the view's tag.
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
import com.zalvedex.vo.HuihengduoArea;

import java.util.ArrayList;

public final class AreaAdapter extends BaseAdapter {

	LayoutInflater inflater = null;

	private ArrayList<HuihengduoArea> areas;

	public AreaAdapter(Context context, ArrayList<HuihengduoArea> areas) {
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes made to it show after notifyDataSetChanged.
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	/**
	 * Returns the position itself, not the area; callers that need the area must index the list
	 * they passed in.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AreaViewHolder holder;

		// A row is inflated only when no recycled view is offered; the holder caches both child
		// lookups, so reused rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_home_category, null);
			holder = new AreaViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}

		holder.name.setText(areas.get(position).getName());
		holder.image.setVisibility(View.VISIBLE);

		return convertView;
	}

}
