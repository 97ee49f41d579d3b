package com.zalvedex.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.zalvedex.vo.Category;

final class FirstLevelClickListener
    implements AdapterView.OnItemClickListener
{

    FirstLevelClickListener(CategoryPopup categorypopup)
    {
        popup = categorypopup;
    }

    /**
     * Shows the tapped category's children in the second list. For a category without children, it
     * empties the list shown before so no old entries remain.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Category category = popup.firstLevel.get(i);
        if (category.getChild() != null)
        {
            popup.secondLevel = category.getChild();
            popup.secondListView.setAdapter(new CategoryAdapter(popup, popup.context, popup.secondLevel));
        } else
        if (popup.secondLevel != null)
        {
            // Shows a new empty list with its own adapter, so the child list of the category
            // shown before is left untouched.
            popup.secondLevel = new ArrayList();
            popup.secondListView.setAdapter(new CategoryAdapter(popup, popup.context, popup.secondLevel));
        }
    }

    final CategoryPopup popup;
}
