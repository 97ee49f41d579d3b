/*
 * Applies an area and community choice from the area popup to the daily-favorable page. It closes
 * the popup, stores both selections on the page and shows their names on the two filter buttons.
 * It then empties the goods list and starts a fresh load. Both area and community must be
 * non-null, since each name is read.
 */
package com.zalvedex.home;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectListener;
import com.zalvedex.widget.AreaSelectPopup;

/**
 * 地区选择监听器
 */
final class AreaPickListener implements AreaSelectListener {
    final DailyFavorableView page;
    private final AreaSelectPopup callback;

    AreaPickListener(DailyFavorableView page, AreaSelectPopup callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onAreaSelected(HuihengduoArea area, HuihengduoComunity community) {
        this.callback.dismiss();
        this.page.area = area;
        this.page.community = community;
        this.page.communityButton.setText(community.getName());
        this.page.communityButton.setSelected(false);
        this.page.locationButton.setText(area.getName());
        this.page.locationButton.setSelected(false);
        this.page.goodForms.clear();
        this.page.goodsAdapter.notifyDataSetChanged();
        this.page.currentPage = 0;
        this.page.loadGoods();
    }
}
