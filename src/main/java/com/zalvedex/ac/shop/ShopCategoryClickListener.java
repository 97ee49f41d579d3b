/*
 * On a category row click, recovers the Category from the name view's tag, stores it in
 * UserSession.category and passes it to ShopActivity.openGoodsList.
 */
package com.zalvedex.ac.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;

final class ShopCategoryClickListener implements AdapterView.OnItemClickListener {
  final ShopActivity activity;

  private ShopCategoryClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  ShopCategoryClickListener(ShopActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
    // The cast needs the row's root to be a RelativeLayout, and the Category comes from the tag
    // ShopCategoryAdapter sets on R.id.name.
    RelativeLayout clickView = (RelativeLayout) view;
    TextView nameView = (TextView) clickView.findViewById(R.id.name);
    Category data = (Category) nameView.getTag();
    UserSession.category = data;
    ShopActivity.openGoodsList(activity, data);
  }
}
