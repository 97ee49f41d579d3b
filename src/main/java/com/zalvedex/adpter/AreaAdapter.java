/*
 * Maps positions of the given area list to rows: getCount and getItem read the list directly, item
 * ids are the positions, and getView reuses rows by caching their two child views in a holder kept
 * in the row's tag.
 */
package com.zalvedex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.Area;

import java.util.ArrayList;

/**
 * Shows the areas of the search panel in the shared item_home_category row with the image
 * visible. It keeps the caller's list.
 */
public final class AreaAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final ArrayList<Area> areas;

	public AreaAdapter(Context context, ArrayList<Area> areas) {
		inflater = LayoutInflater.from(context);
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An id is just the slot, so after a reorder the same id names a different area.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent; a fresh row and its holder are built once and reused
			// afterwards.
			convertView = inflater.inflate(R.layout.item_home_category, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(areas.get(position).getName());
		// Reset on every bind so a reused row shows the image regardless of its earlier state.
		holder.image.setVisibility(View.VISIBLE);
		return convertView;
	}

	private static final class ViewHolder {
		ImageView image;
		TextView name;
	}
}
