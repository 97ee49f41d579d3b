/*
 * Renders ScoreShopPage's goods as rows with thumbnail, name, original price, score price, stock
 * and store name. The adapter holds the same ArrayList that GoodsHandler appends to and loadGoods
 * clears, so those changes need only notifyDataSetChanged. Rows are recycled through a
 * ScoreShopGoodsViewHolder kept in each row's tag.
 */
package com.zalvedex.home;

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

final class ScoreShopGoodsAdapter extends BaseAdapter {
	final ScoreShopPage owner;
	LayoutInflater inflater;

	/**
	 * The list is kept by reference, not copied; the only caller shown passes owner.goods.
	 */
	public ScoreShopGoodsAdapter(ScoreShopPage scoreShopPage, ArrayList goods) {
		this.owner = scoreShopPage;
		this.inflater = LayoutInflater.from(scoreShopPage.context);
		this.goods = goods;
	}

	private ArrayList<Good> goods;

	@Override
	public final int getCount() {
		// Reads the live list size, so the count follows the shared list as soon as it is cleared
		// or extended.
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the Good; GoodsItemClickListener indexes goods directly
		// instead.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ScoreShopGoodsViewHolder holder;
		final Good good = goods.get(position);
		// Only a row with nothing to recycle is inflated and has its six views looked up; the
		// holder then rides in the row's tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_shop_home_goods,
					null);
			holder = new ScoreShopGoodsViewHolder(this, (byte) 0);
			holder.originPriceView = (TextView) convertView
					.findViewById(R.id.tv_orgin_price);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.volumeView = (TextView) convertView
					.findViewById(R.id.tv_volume);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ScoreShopGoodsViewHolder) convertView.getTag();
		}

		// The image view's tag is reset to this good's thumb on every bind, so a recycled view
		// carries the current row's thumb while ImageLoader loads it.
		holder.imageView.setTag(good.getThumb());
		ImageLoader.displayImage(good.getThumb(), holder.imageView);
		holder.originPriceView.setText("价格：" + good.getOrigin_price());
		// Strike-through is added to the paint's other flags. It is set on each bind, so reused
		// rows keep the strike.
		holder.originPriceView.getPaint().setFlags(
				holder.originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		holder.nameView.setText(good.getName());
		holder.priceView.setText(good.getScore() + "积分");
		holder.volumeView.setText("库存：" + good.getMax_bought());
		holder.addressView.setText(good.getStore_name());

		return convertView;
	}
}
