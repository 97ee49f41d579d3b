/*
 * Shows ListShopActivity's shops as item_shop_nearby rows with icon, name and address. It reads
 * activity.shops on every call instead of holding its own list, so the count and rows follow
 * whatever list the activity currently holds.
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
import com.zalvedex.vo.Shop;

final class ListShopAdapter extends BaseAdapter {
  final ListShopActivity activity;
  LayoutInflater inflater;

  private ListShopAdapter(ListShopActivity activity) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  /**
   * The byte parameter is ignored; ListShopHandler builds the adapter through this constructor.
   */
  ListShopAdapter(ListShopActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final int getCount() {
    return this.activity.shops.size();
  }

  @Override
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return (long) position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    ListShopViewHolder holder;
    Shop shop = this.activity.shops.get(position);
    // Only a fresh row is inflated and given a holder; a recycled row brings its holder in the
    // tag.
    if (view == null) {
      view = this.inflater.inflate(R.layout.item_shop_nearby, null);
      holder = new ListShopViewHolder(this, (byte) 0);
      holder.iconView = (ImageView) view.findViewById(R.id.iv_image);
      holder.titleView = (TextView) view.findViewById(R.id.tv_title);
      holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
      view.setTag(holder);
    } else {
      holder = (ListShopViewHolder) view.getTag();
    }
    // The icon path is set as the image view's tag before a new LoadingImage task is started with
    // that view, so the path reaches the task through the view, and it is reset on every bind for
    // recycled rows.
    holder.iconView.setTag(shop.getIcon());
    new LoadingImage().execute(new ImageView[]{holder.iconView});
    holder.titleView.setText(shop.getName());
    holder.subtitleView.setText(shop.getAddress());
    return view;
  }
}
