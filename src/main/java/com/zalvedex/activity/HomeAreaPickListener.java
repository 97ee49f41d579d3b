/*
 * Completes the city-then-area pick on the home screen. When the area popup reports an area and a
 * community, it stores the city, area and community in the shared UserSession. It then retitles
 * and reloads the category view with the community's name and closes the popup it was attached to.
 */
package com.zalvedex.activity;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

final class HomeAreaPickListener implements AreaSelectListener {
    private final HuihengduoCity city;
    private final AreaSelectPopup dialog;
    final HomeCityPickListener parent;

    /**
     * The popup is kept so this listener can dismiss the same popup that reported the pick.
     */
    HomeAreaPickListener(final HomeCityPickListener parent, final HuihengduoCity city, final AreaSelectPopup dialog) {
        this.parent = parent;
        this.city = city;
        this.dialog = dialog;
    }

    @Override
    public final void onAreaSelected(final HuihengduoArea area, final HuihengduoComunity community) {
        UserSession.city = city;
        UserSession.area = area;
        UserSession.community = community;
        // The community must be non-null, because its name is read directly.
        parent.activity.categoryView.setTitle(community.getName());
        parent.activity.categoryView.load();
        this.dialog.dismiss();
    }
}
