/*
 * Renders one category row in the ordering screen's left bar: the category name, a count badge,
 * and a focus background when the row's category id equals the id passed to setSelectedCategoryId.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.Category;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_home_eat_category)
public class CategoryOrderFistItemView extends LinearLayout {
    @ViewById
    TextView categoryNameTv;
    @ViewById
    TextView numTv;
    @ViewById
    RelativeLayout itemLayout;

    /**
     * showCategory compares this with equals against each category's id, so set it before calling
     * showCategory. A null value highlights no row.
     */
    private String selectedCategoryId;
    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    public CategoryOrderFistItemView(Context context) {
        super(context);
    }

    public void showCategory(Category category) {
        categoryNameTv.setText(category.getCategory());
        // The badge is hidden for 0 and capped at two digits: 5 shows "5" and 150 shows "99".
        if (0 == category.getNum()) {
            numTv.setVisibility(View.GONE);
        } else if (category.getNum() > 99) {
            numTv.setVisibility(View.VISIBLE);
            numTv.setText("99");
        } else {
            numTv.setVisibility(View.VISIBLE);
            numTv.setText(category.getNum() + "");
        }

        // getCategory_id() must not be null here. The matching row gets a disabled name and the
        // focus background, while other rows have their background cleared.
        if (category.getCategory_id().equals(selectedCategoryId)) {
            categoryNameTv.setEnabled(false);
            itemLayout.setBackgroundResource(R.drawable.eatshop_leftbar_focusbg);
        } else {
            categoryNameTv.setEnabled(true);
            itemLayout.setBackgroundDrawable(null);
        }
    }
}
