package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;

/**
 * Lists the goods of one order inside an order row; CompletedOrderListAdapter builds one for each row it
 * binds.
 */
final class OrderGoodsAdapter extends BaseAdapter {

	final CompletedActivity activity;

	private ArrayList<Cart> carts;

	LayoutInflater inflater;

	/**
	 * The list is kept as passed in and read on every call, so it must not be null.
	 */
	public OrderGoodsAdapter(CompletedActivity activity, ArrayList list) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.carts = list;
	}

	public final int getCount() {
		return carts.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A view is inflated and its holder cached in the tag only when convertView is null; a recycled view
	 * reuses that holder, and all five fields are set again so no old values remain.
	 */
	public final View getView(int position, View convertView, ViewGroup arg2) {
		Cart cart = carts.get(position);
		GoodsViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order, null);
			viewHolder = new GoodsViewHolder(this);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.attr = (TextView) convertView.findViewById(R.id.tv_attr);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}

		ImageLoader.displayImage(cart.getImage(), viewHolder.image);
		viewHolder.name.setText(cart.getName());
		viewHolder.attr.setText(cart.getAttr_id());
		viewHolder.price.setText(cart.getPrice_format());
		// String.valueOf turns the number into text; a bare int passed to setText would be taken
		// as a string resource id.
		viewHolder.count.setText(String.valueOf(cart.getNum()));

		return convertView;
	}
}
