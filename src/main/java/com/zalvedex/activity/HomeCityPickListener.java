package com.zalvedex.activity;

import com.zalvedex.ac.city.CitySelectListener;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.widget.AreaSelectPopup;

final class HomeCityPickListener implements CitySelectListener {
    final HomeActivity activity;

    HomeCityPickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCitySelected(final HuihengduoCity city) {
        // Picking a city opens an area popup anchored to channelTab; the city is kept until area
        // and community are chosen.
        AreaSelectPopup dialog = new AreaSelectPopup(activity);
        dialog.setSelectListener(new HomeAreaPickListener(this, city, dialog));
        dialog.showAtLocation(activity.channelTab, 0);
    }
}
