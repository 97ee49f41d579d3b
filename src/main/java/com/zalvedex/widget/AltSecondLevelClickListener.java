/*
 * Forwards a tap in CategoryPopupAlt's second list to its listener, looking the Category up by
 * position in popup.secondLevel. While no listener is set, the tap is ignored.
 */
package com.zalvedex.widget;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.vo.Category;

final class AltSecondLevelClickListener
    implements AdapterView.OnItemClickListener
{

    AltSecondLevelClickListener(CategoryPopupAlt categorypopupalt)
    {
        popup = categorypopupalt;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (popup.listener != null)
        {
            Category category = popup.secondLevel.get(i);
            popup.listener.onCategorySelected(category);
        }
    }

    final CategoryPopupAlt popup;
}
