/*
 * Renders one row of a category list: bind writes the category name, shows a count badge, and
 * draws the row as selected or unselected depending on whether its id equals the id last passed to
 * setSelectedCategoryId.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.Category;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品分类列表的每项view
 * 
 */
@EViewGroup(R.layout.item_home_eat_category)
public class CategoryfistItemView extends LinearLayout {

	@ViewById
	TextView titleView;

	@ViewById
	TextView countView;
	@ViewById
	RelativeLayout itemLayout;

	/**
	 * Compared with each bound category's id in bind; while it is null, equals never matches, so
	 * every row draws unselected.
	 */
	private String selectedCategoryId;

	public CategoryfistItemView(Context context) {
		super(context);
	}

	public void setSelectedCategoryId(String id) {
		selectedCategoryId = id;
	}

	public void bind(Category category) {
		titleView.setText(category.getCategory());
		// Badge rule: zero hides the badge, above 99 shows the capped text "99", and any other
		// value shows itself (150 displays "99", 7 displays "7").
		if (category.getNum() == 0) {
			countView.setVisibility(View.GONE);
		} else if (category.getNum() > 99) {
			countView.setVisibility(View.VISIBLE);
			countView.setText("99");
		} else {
			countView.setVisibility(View.VISIBLE);
			countView.setText("" + category.getNum());
		}

		// The else branch resets the background, text colour and enabled state, so rebinding this
		// view to an unselected category undoes an earlier selected look.
		if (category.getCategory_id().equals(selectedCategoryId)) {
			Logger.debug("test", "true");
			titleView.setEnabled(false);
			itemLayout.setBackgroundResource(R.drawable.eatshop_leftbar_focusbg);
			titleView.setTextColor(Color.parseColor("#e60012"));
		} else {
			Logger.debug("test", "false");
			titleView.setEnabled(true);
			itemLayout.setBackgroundDrawable(null);
			titleView.setTextColor(Color.parseColor("#989898"));
		}

	}

}
