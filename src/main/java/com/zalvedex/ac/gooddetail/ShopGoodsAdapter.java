/*
 * Binds ShopGoodsListActivity's goods to rows of the shop-home goods layout: thumbnail, name,
 * price, stock count, store name and a struck-through origin price. It keeps the list passed in,
 * so ShopGoodsHandler can append pages to that same list and then call notifyDataSetChanged.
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

final class ShopGoodsAdapter extends BaseAdapter {
	final ShopGoodsListActivity activity;
	LayoutInflater inflater;
	ArrayList<Good> goods;

	public ShopGoodsAdapter(ShopGoodsListActivity activity, ArrayList goods) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.goods = goods;
	}

	@Override
	public final int getCount() {
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the Good; ShopGoodsItemClickListener reads the activity's list
		// itself.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Good good = goods.get(position);
		ShopGoodsViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_home_goods, null);
			holder = new ShopGoodsViewHolder(this);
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
			holder = (ShopGoodsViewHolder) convertView.getTag();
		}
		// The thumbnail is requested on every bind so a recycled row shows this good's image.
		ImageLoader.displayImage(good.getThumb(), holder.icon);
		holder.name.setText(good.getName());
		// Unlike GoodsListAdapter, this price label puts a space after the currency sign, and the
		// origin price uses a different literal prefix.
		holder.price.setText("￥ " + good.getCurrent_price());
		holder.volume.setText("库存：" + good.getMax_bought());
		holder.address.setText(good.getStore_name());
		holder.originPrice.setText("价格：" + good.getOrigin_price());
		// OR-ing in the strike-through bit keeps the paint's other flags and leaves a recycled
		// row's already struck text unchanged.
		holder.originPrice.getPaint().setFlags(
				holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}
}
