package com.zalvedex.widget;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.mtools.dao.UserCookie;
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
     * Stores the choice in UserSession, and saves it where the program's screens restore the
     * location from, before notifying, so the listener already sees it. Nothing is stored when no
     * listener is set.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (popup.selectListener != null)
        {
            HuihengduoComunity huihengduocomunity = popup.communities.get(i);
            UserSession.area = popup.selectedArea;
            UserSession.community = huihengduocomunity;
            UserSession.quanId = huihengduocomunity.getQuan_id();
            new UserCookie(popup.context).saveCookieLocation(String.valueOf(UserSession.city.getId()),
                    UserSession.city.getName(), String.valueOf(popup.selectedArea.getId()), popup.selectedArea.getName(),
                    String.valueOf(huihengduocomunity.getId()), huihengduocomunity.getName(),
                    huihengduocomunity.getQuan_id(), huihengduocomunity.getQuan_name());
            popup.selectListener.onAreaSelected(popup.selectedArea, huihengduocomunity);
        }
    }

    final AreaSelectPopup popup;
}
