/*
 * Receives the second-level Category tapped in CategoryPopupAlt.
 */
package com.zalvedex.widget;

import com.zalvedex.vo.Category;

public interface AltCategorySelectListener
{

    public abstract void onCategorySelected(Category category);
}
