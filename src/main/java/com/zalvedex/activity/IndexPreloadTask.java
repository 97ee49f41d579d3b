/*
 * Loads the start-up data through the data repository and reports to the index handler. Message 1
 * leads on to the home screen; message 2 shows the network prompt.
 */
package com.zalvedex.activity;

import com.zalvedex.utils.UserSession;
import com.zalvedex.cache.DataRepository;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.NatureArea;

import java.util.ArrayList;

import org.json.JSONException;

final class IndexPreloadTask implements Runnable {
    final IndexActivity activity;

    IndexPreloadTask(final IndexActivity indexActivity) {
        activity = indexActivity;
    }

    @Override
    public final void run() {
        try {
            DataRepository.getInstance();
            ArrayList<HuihengduoCity> cityList = DataRepository.getCities();
            ArrayList<NatureArea> areaList = DataRepository.getInstance().getNatureAreas();
            DataRepository.getInstance();
            ArrayList<Category> categories = DataRepository.getAllCategories();
            DataRepository.getInstance();
            ArrayList<Category> topCategories = DataRepository.getTopCategories();
            ArrayList<Category> secondCategories = DataRepository.getInstance().getSecondCategories();
            // Addresses are requested only for a logged-in user, and their result plays no part in
            // the success check.
            if (UserSession.user != null) {
                DataRepository.getInstance();
                DataRepository.getAddresses();
            }
            // Any null list among the five counts as failure, as does a JSONException. For
            // example, a null top-category list sends 2 even if the other four loaded.
            if (cityList == null || areaList == null || categories == null || topCategories == null || secondCategories == null) {
                activity.handler.sendEmptyMessage(2);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
