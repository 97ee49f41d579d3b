/*
 * Lists ShopActivity categories as item_home_category rows that show only the name. Each row's
 * name view carries its Category as a tag, which ShopCategoryClickListener reads back on a click,
 * so both must agree on the view id.
 */
package com.zalvedex.ac.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

final class ShopCategoryAdapter extends BaseAdapter {
  final ShopActivity activity;
  LayoutInflater inflater;
  private ArrayList<Category> categories;

  /**
   * Stores the given list itself, and getCount and getView read it directly.
   */
  public ShopCategoryAdapter(ShopActivity shopActivity, ArrayList categories) {
    this.activity = shopActivity;
    this.inflater = LayoutInflater.from(shopActivity);
    this.categories = categories;
  }

  @Override
  public final int getCount() {
    return this.categories.size();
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
    ShopCategoryViewHolder holder;
    Category category = this.categories.get(position);
    if (view == null) {
      view = this.inflater.inflate(R.layout.item_home_category, null);
      holder = new ShopCategoryViewHolder(this, (byte) 0);
      holder.nameView = (TextView) view.findViewById(R.id.name);
      holder.iconView = (ImageView) view.findViewById(R.id.iv_image);
      view.setTag(holder);
    } else {
      holder = (ShopCategoryViewHolder) view.getTag();
    }
    holder.nameView.setText(category.getName());
    // Set on every bind, recycled rows included, so the tag matches the name shown.
    holder.nameView.setTag(category);
    // The icon is hidden on each bind, so the layout's image view shows nothing here.
    holder.iconView.setVisibility(View.GONE);
    return view;
  }

}
