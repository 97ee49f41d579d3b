package com.zalvedex.home;

import android.util.Log;

import com.zalvedex.activity.R;
import com.zalvedex.api.IndexApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.IndexGoodParam;
import com.zalvedex.vo.form.GoodForm;

import java.util.ArrayList;

/**
 * 商品加载任务
 */
final class GoodsLoadTask implements Runnable {
    final DailyFavorableView page;

    GoodsLoadTask(DailyFavorableView page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // currentPage is the page number. It is advanced before the request, so after a reset to 0
        // the first call asks for page 1.
        this.page.currentPage = (1 + this.page.currentPage);
        String categoryName = null;
        if (this.page.category != null) {
            categoryName = this.page.category.getName();
        } else {
            categoryName = this.page.context.getResources().getString(R.string.main_home_subtitle_classify);
        }
        // 0 is sent when no city or community is chosen.
        int city_id = 0;
        if (UserSession.city != null) {
            city_id = UserSession.city.getId();
        }
        int community_id = 0;
        if (this.page.community != null) {
            community_id = this.page.community.getId();
        }
        IndexGoodParam param = new IndexGoodParam();
        param.setCity_id(city_id);
        param.setCommunity_id(community_id);
        param.setCate_name(categoryName);
        Log.d("MainActivity", String.valueOf(page.currentPage));
        param.setPage(page.currentPage);
        ArrayList<GoodForm> goodForms = IndexApi.getIndexGoods(param);
        // A null or empty result adds nothing and posts no message. Otherwise message 5 takes the
        // rows to the page's handler, which appends them on the list's thread.
        if ((goodForms != null) && (goodForms.size() > 0)) {
            page.handler.obtainMessage(5, goodForms).sendToTarget();
        }
    }
}
