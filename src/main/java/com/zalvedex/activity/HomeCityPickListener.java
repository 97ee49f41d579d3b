package com.zalvedex.activity;

import com.zalvedex.ac.city.CitySelectListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.widget.AreaSelectPopup;

final class HomeCityPickListener implements CitySelectListener {
    final HomeActivity activity;

    HomeCityPickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCitySelected(final HuihengduoCity city) {
        // The session city is set before the area popup, which lists that city's areas, is created.
        UserSession.city = city;
        AreaSelectPopup dialog = new AreaSelectPopup(activity);
        dialog.setSelectListener(new HomeAreaPickListener(this, city, dialog));
        dialog.showAtLocation(activity.channelTab, 0);
    }
}
