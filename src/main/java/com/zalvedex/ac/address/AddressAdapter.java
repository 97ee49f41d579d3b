/*
 * Binds each Address of the owning AddressActivity to an item_address row, reusing rows through an
 * AddressViewHolder stored as the view tag. It keeps no copy of the data: the count and the rows
 * are read live from activity.addresses, so the activity must call notifyDataSetChanged after
 * changing that list.
 */
package com.zalvedex.ac.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Address;

/**
 * Adapter for address list.
 * 
 */
final class AddressAdapter extends BaseAdapter {

	/**
	 * Constructor
	 */
	AddressAdapter(AddressActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return activity.addresses.size();
	}

	@Override
	public final Object getItem(int index) {
		// Returns the position itself rather than the Address; AddressActivity.onItemClick looks
		// the address up by position instead.
		return index;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}
	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		View rowView;
		AddressViewHolder holder;
		Address address = activity.addresses.get(index);
		// A null view means there is no recycled row, so a new row is inflated and its child views
		// are looked up once and cached in the tag.
		if (view == null) {
			rowView = inflater.inflate(R.layout.item_address, null);
			holder = new AddressViewHolder(this);
			holder.nameView = (TextView) rowView.findViewById(R.id.tv_name);
			holder.addressView = (TextView) rowView.findViewById(R.id.tv_addr);
			holder.detailView = (TextView) rowView.findViewById(R.id.tv_addr_detail);
			holder.selectedIcon = (ImageView) rowView
					.findViewById(R.id.iv_selected);
			rowView.setTag(holder);
		} else {
			rowView = view;
			holder = (AddressViewHolder) rowView.getTag();
		}
		holder.nameView.setText(address.getConsignee());
		holder.addressView.setText(address.getDelivery());
		holder.detailView.setText(address.getDelivery_detail());
		// The icon is shown only when the row's id matches selectedId, and every other row is set
		// to GONE, so a recycled row never keeps an old icon.
		if (activity.selectedId == address.getId()) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}
		// Return the row view.
		return rowView;
	}

	LayoutInflater inflater;
	final AddressActivity activity;

}
