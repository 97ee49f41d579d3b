/*
 * A list row that shows a category's name, hides its icon, and colors the name red when the
 * category is checked and black otherwise; the generated subclass fills in its views before
 * bindItem is called.
 */
package com.zalvedex.model.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.NewCategoryChild;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_home_scategory)
public class ShopListCategroyItemView extends LinearLayout {
	private Context context;

	public ShopListCategroyItemView(Context context) {
		super(context);
		this.context = context;
	}

	@ViewById
	ImageView icon;

	@ViewById
	TextView name;

	/**
	 * Bind only after the views are injected, which ShopListCategroyItemView_.build does; the icon
	 * is hidden on every bind, so a reused row never shows it.
	 */
	public void bindItem(NewCategoryChild categroyVo) {
		icon.setVisibility(View.GONE);
		name.setText(categroyVo.getName());
		if (categroyVo.isChecked()) {
			name.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			name.setTextColor(context.getResources().getColor(R.color.black));
		}

	}

}
