/*
 * Handles taps in CategoryPopupAlt's first list. A category with children becomes
 * popup.secondLevel and is shown in the second list through a new AltCategoryAdapter. A childless
 * category only clears the second list, and only if some child list was shown before.
 */
package com.zalvedex.widget;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.vo.Category;

final class AltFirstLevelClickListener
    implements AdapterView.OnItemClickListener
{

    AltFirstLevelClickListener(CategoryPopupAlt categorypopupalt)
    {
        popup = categorypopupalt;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Category category = popup.firstLevel.get(i);
        if (category.getChild() != null)
        {
            popup.secondLevel = category.getChild();
            popup.secondListView.setAdapter(new AltCategoryAdapter(popup, popup.context, popup.secondLevel));
        } else
        if (popup.secondLevel != null)
        {
            // Detaches the adapter so no rows are shown, leaving the earlier category's
            // own child list untouched.
            popup.secondListView.setAdapter(null);
        }
    }

    final CategoryPopupAlt popup;
}
