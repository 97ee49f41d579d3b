/*
 * Handles area taps in AreaSelectPopup: the tapped area becomes selectedArea. If the area has a
 * community list, that list is shown in the second list through a new CommunityAdapter, which is
 * kept as secondAdapter. For an area without a list, an empty list replaces the old one, but only
 * once communities has been set.
 */
package com.zalvedex.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class AreaItemClickListener
    implements AdapterView.OnItemClickListener
{

    AreaItemClickListener(AreaSelectPopup areaselectpopup)
    {
        popup = areaselectpopup;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        popup.selectedArea = popup.areas.get(i);
        if (popup.selectedArea.getChild() != null)
        {
            popup.communities = popup.selectedArea.getChild();
            popup.secondAdapter = new CommunityAdapter(popup, popup.context, popup.communities);
            popup.secondListView.setAdapter(popup.secondAdapter);
        } else
        if (popup.communities != null)
        {
            // A fresh empty list is shown, so the earlier area's own child list stays intact.
            popup.communities = new ArrayList();
            popup.secondAdapter = new CommunityAdapter(popup, popup.context, popup.communities);
            popup.secondListView.setAdapter(popup.secondAdapter);
        }
    }

    final AreaSelectPopup popup;
}
