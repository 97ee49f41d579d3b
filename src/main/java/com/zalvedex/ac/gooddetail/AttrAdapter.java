/*
 * Lists the buy screen's attribute groups, one row per Attr, showing the group's title above a
 * grid of its options. Each grid gets its own AttrItemAdapter, which reuses this adapter's
 * inflater and reaches the activity through it. Rows are read from GoodsBuyActivity.attrs at bind
 * time, so that list must already hold the data when the view asks for rows.
 */
package com.zalvedex.ac.gooddetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.mtools.view.InsideScrollingGridView;
import com.zalvedex.vo.Attr;
import com.zalvedex.vo.AttrItem;

import java.util.ArrayList;

final class AttrAdapter extends BaseAdapter {
	final GoodsBuyActivity activity;
	LayoutInflater inflater;

	AttrAdapter(GoodsBuyActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return this.activity.attrs.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the Attr, so callers must look items up in
		// activity.attrs.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Attr attr = this.activity.attrs.get(position);
		AttrViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goods_attr, null);
			holder = new AttrViewHolder(this);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_attr_title);
			holder.gridView = (InsideScrollingGridView) convertView
					.findViewById(R.id.gv_attr);
			convertView.setTag(holder);
		} else {
			holder = (AttrViewHolder) convertView.getTag();
		}
		holder.title.setText(attr.getAttr_title());
		ArrayList<AttrItem> attrItems = attr.getAttrItems();
		// A null item list clears the grid adapter.
		if (attrItems != null) {
			// A fresh item adapter is built on every bind because a recycled row may have shown
			// another group.
			holder.gridView.setAdapter(new AttrItemAdapter(this, attrItems));
		} else {
			holder.gridView.setAdapter(null);
		}
		return convertView;
	}
}
