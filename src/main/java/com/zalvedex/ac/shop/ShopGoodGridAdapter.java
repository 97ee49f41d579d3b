/*
 * Binds ShopActivity's search results into item_shop_home_goods rows showing thumbnail, name,
 * current price, buy count and store name; ShopHandler creates it for the first search page and
 * notifies it when later pages are appended to activity.searchGoods.
 */
package com.zalvedex.ac.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

final class ShopGoodGridAdapter extends BaseAdapter {
  final ShopActivity activity;
  LayoutInflater inflater;
  private ArrayList<Good> goods;

  /**
   * Keeps the caller's list by reference, so appended items show after notifyDataSetChanged.
   */
  public ShopGoodGridAdapter(ShopActivity shopActivity, ArrayList goods) {
    this.activity = shopActivity;
    this.inflater = LayoutInflater.from(shopActivity);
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
    ShopGoodGridViewHolder holder;
    Good good = this.goods.get(position);
    // Uses the same layout as ShopGoodAdapter, but the original-price view is not looked up or
    // filled here.
    if (view == null) {
      view = this.inflater.inflate(R.layout.item_shop_home_goods, null);
      holder = new ShopGoodGridViewHolder(this, (byte) 0);
      holder.iconView = (ImageView) view.findViewById(R.id.iv_image);
      holder.nameView = (TextView) view.findViewById(R.id.tv_name);
      holder.priceView = (TextView) view.findViewById(R.id.tv_price);
      holder.volumeView = (TextView) view.findViewById(R.id.tv_volume);
      holder.addressView = (TextView) view.findViewById(R.id.tv_address);
      view.setTag(holder);
    } else {
      holder = (ShopGoodGridViewHolder) view.getTag();
    }
    // The thumbnail path goes on the image view's tag before a new LoadingImage task is started
    // with that view, and it is set on every bind so a recycled row gets the new path.
    holder.iconView.setTag(good.getThumb());
    new LoadingImage().execute(holder.iconView);
    holder.nameView.setText(good.getName());
    holder.priceView.setText("￥  " + good.getCurrent_price());
    holder.volumeView.setText("月销量：" + good.getBuy_count());
    holder.addressView.setText(good.getStore_name());
    return view;
  }

}
