package com.zalvedex.widget;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoComunity;

final class CommunityItemClickListener
    implements AdapterView.OnItemClickListener
{

    CommunityItemClickListener(AreaSelectPopup areaselectpopup)
    {
        popup = areaselectpopup;
    }

    /**
     * Stores the choice in UserSession before notifying, so the listener already sees it. Nothing
     * is stored when no listener is set.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (popup.selectListener != null)
        {
            HuihengduoComunity huihengduocomunity = (HuihengduoComunity)popup.communities.get(i);
            UserSession.area = popup.selectedArea;
            UserSession.community = huihengduocomunity;
            UserSession.quanId = huihengduocomunity.getQuan_id();
            popup.selectListener.onAreaSelected(popup.selectedArea, huihengduocomunity);
        }
    }

    final AreaSelectPopup popup;
}
