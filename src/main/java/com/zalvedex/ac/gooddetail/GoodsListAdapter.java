/*
 * Binds GoodsListActivity's goods to rows of the shop-home goods layout: thumbnail, name, price,
 * stock count, store name and a struck-through original price. The list passed in is kept as the
 * same reference. That lets GoodsListHandler append later pages to the activity's list and call
 * notifyDataSetChanged without building a new adapter.
 */
package com.zalvedex.ac.gooddetail;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

final class GoodsListAdapter extends BaseAdapter {
	final GoodsListActivity activity;
	LayoutInflater inflater;
	ArrayList<Good> goods;

	public GoodsListAdapter(GoodsListActivity activity, ArrayList goods) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.goods = new ArrayList<Good>();
		this.goods = goods;
	}

	@Override
	public final int getCount() {
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the Good; GoodsListItemClickListener reads the activity's list
		// directly instead.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Good good = goods.get(position);
		GoodsViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_home_goods, null);
			holder = new GoodsViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.volume = (TextView) convertView.findViewById(R.id.tv_volume);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.originPrice = (TextView) convertView
					.findViewById(R.id.tv_orgin_price);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// The image is requested on every bind so that a recycled row switches to this good's
		// thumbnail.
		ImageLoader.displayImage(good.getThumb(), holder.icon);
		holder.name.setText(good.getName());
		holder.price.setText("￥" + good.getCurrent_price());
		holder.originPrice.setText("原价：" + good.getOrigin_price());
		// OR-ing in the strike-through bit keeps the paint's other flags, and on a recycled row
		// that already has the bit the call changes nothing.
		holder.originPrice.getPaint().setFlags(
				holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.volume.setText("库存：" + good.getMax_bought());
		holder.address.setText(good.getStore_name());
		return convertView;
	}
}
