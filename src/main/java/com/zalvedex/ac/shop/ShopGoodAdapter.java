/*
 * Binds ShopActivity's home goods into item_shop_home_goods rows with thumbnail, name, current
 * price, max_bought count, store name and struck-through original price. Rows are recycled through
 * ShopGoodViewHolder in the view tag; ShopHandler creates this adapter for the first page and
 * calls notifyDataSetChanged after adding later pages to the same list.
 */
package com.zalvedex.ac.shop;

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

final class ShopGoodAdapter extends BaseAdapter {
  final ShopActivity activity;
  LayoutInflater inflater;
  ArrayList<Good> goods;

  /**
   * The list is kept by reference, which lets ShopHandler append pages to activity.homeGoods and
   * only notify.
   */
  public ShopGoodAdapter(ShopActivity activity, ArrayList goods) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.goods = goods;
  }

  @Override
  public final int getCount() {
    return this.goods.size();
  }

  @Override
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    ShopGoodViewHolder holder;
    Good good = this.goods.get(position);
    // Only a fresh row is inflated and has its six child views looked up; a recycled row supplies
    // its holder from the tag.
    if (view == null) {
      view = this.inflater.inflate(R.layout.item_shop_home_goods, null);
      holder = new ShopGoodViewHolder(this, (byte) 0);
      holder.iconView = (ImageView) view.findViewById(R.id.iv_image);
      holder.nameView = (TextView) view.findViewById(R.id.tv_name);
      holder.priceView = (TextView) view.findViewById(R.id.tv_price);
      holder.volumeView = (TextView) view.findViewById(R.id.tv_volume);
      holder.addressView = (TextView) view.findViewById(R.id.tv_address);
      holder.originPriceView = (TextView) view.findViewById(R.id.tv_orgin_price);
      view.setTag(holder);
    } else {
      holder = (ShopGoodViewHolder) view.getTag();
    }
    ImageLoader.displayImage(good.getThumb(), holder.iconView);
    holder.nameView.setText(good.getName());
    // Prices and counts are shown as fixed text prefixes joined to the raw values.
    holder.priceView.setText("￥  " + good.getCurrent_price());
    holder.volumeView.setText("库存：" + good.getMax_bought());
    holder.addressView.setText(good.getStore_name());
    holder.originPriceView.setText("价格：" + good.getOrigin_price());
    // Strikes through the original price.
    holder.originPriceView.getPaint().setFlags(holder.originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    return view;
  }

}
