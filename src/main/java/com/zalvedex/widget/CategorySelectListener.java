/*
 * Receives the second-level Category tapped in CategoryPopup.
 */
package com.zalvedex.widget;

import com.zalvedex.vo.Category;

public interface CategorySelectListener
{

    public abstract void onCategorySelected(Category category);
}
