/*
 * Feeds a list of Shop records into a list view, one item_shop_nearby row per shop showing icon,
 * name and address, and reuses rows through a CommunityShopViewHolder kept in each row's tag.
 */
package com.zalvedex.ac.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;

final class CommunityShopAdapter extends BaseAdapter {
  final CommunityShopActivity activity;
  LayoutInflater inflater;
  private ArrayList<Shop> shops;

  /**
   * Keeps the list it is given rather than a copy, so later changes to that list show once the
   * view is notified.
   */
  public CommunityShopAdapter(CommunityShopActivity activity, ArrayList data) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.shops = data;
  }

  @Override
  public final int getCount() {
    return this.shops.size();
  }

  @Override
  public final Object getItem(int position) {
    // Returns the boxed position, not the Shop, so a caller wanting the record has to index the
    // list itself.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    CommunityShopViewHolder holder;
    Shop good = this.shops.get(position);
    // A null view means there is no row to recycle: one is inflated, its three child views are
    // looked up once and parked in a holder on the tag, while a recycled row brings that holder
    // back and each bind overwrites all three fields.
    if (view == null) {
      view = this.inflater.inflate(R.layout.item_shop_nearby, null);
      holder = new CommunityShopViewHolder(this, (byte) 0);
      holder.iconView = (ImageView) view.findViewById(R.id.iv_image);
      holder.titleView = (TextView) view.findViewById(R.id.tv_title);
      holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
      view.setTag(holder);
    } else {
      holder = (CommunityShopViewHolder) view.getTag();
    }
    ImageLoader.displayImage(good.getIcon(), holder.iconView);
    holder.titleView.setText(good.getName());
    holder.subtitleView.setText(good.getAddress());
    return view;
  }

}
