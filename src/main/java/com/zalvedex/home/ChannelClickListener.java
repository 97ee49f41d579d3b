/*
 * Routes taps on the page's three filter buttons. The classify button opens the category picker,
 * while the location and community buttons both open the same area selector popup. Any other view
 * id does nothing.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.activity.R;

/***
 * 筛选按钮点击监听
 */
final class ChannelClickListener implements View.OnClickListener {
    final DailyFavorableView page;

    ChannelClickListener(DailyFavorableView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_classify:
                this.page.showPickerPopup();
                break;
            case R.id.bt_location:
                this.page.showSelectorPopup();
                break;
            case R.id.bt_community:
                this.page.showSelectorPopup();
                break;
        }
    }
}
