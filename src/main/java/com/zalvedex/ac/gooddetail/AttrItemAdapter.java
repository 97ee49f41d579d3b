/*
 * Fills one attribute group's grid with a button per AttrItem, labelled with the item's name and a
 * full-width colon, and mirrors each item's selected flag onto its button. Clicks go to an
 * AttrItemClickListener, which flips those flags and calls back into this adapter to redraw.
 */
package com.zalvedex.ac.gooddetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zalvedex.activity.R;
import com.zalvedex.vo.AttrItem;

import java.util.ArrayList;

final class AttrItemAdapter extends BaseAdapter {
	final AttrAdapter adapter;
	ArrayList<AttrItem> attrItems;

	public AttrItemAdapter(AttrAdapter attrAdapter, ArrayList attrItems) {
		super();
		this.adapter = attrAdapter;
		this.attrItems = attrItems;
	}

	@Override
	public final int getCount() {
		return this.attrItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AttrItem item = this.attrItems.get(position);
		AttrItemViewHolder holder = null;
		if (convertView == null) {
			// Inflation borrows the parent AttrAdapter's inflater rather than keeping one here.
			convertView = this.adapter.inflater.inflate(
					R.layout.item_goods_attr_item, null);
			holder = new AttrItemViewHolder(this);
			holder.button = (Button) convertView.findViewById(R.id.bt_attritem);
			convertView.setTag(holder);
		} else {
			holder = (AttrItemViewHolder) convertView.getTag();
		}
		holder.button.setText(item.getAttr_name() + "：");
		if (item.isSelected()) {
			holder.button.setSelected(true);
		} else {
			holder.button.setSelected(false);
		}
		// A new listener is attached on each bind because a recycled button may belong to a
		// different item.
		holder.button.setOnClickListener(new AttrItemClickListener(this, item));
		return convertView;
	}
}
