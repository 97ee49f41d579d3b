/*
 * Fetches cities, nature areas, all, top and second-level categories from the data repository,
 * plus addresses when a user is logged in, without keeping the returned values. It posts message 1
 * when every call returns. It posts message 2 only when a JSONException is thrown, so null results
 * still count as success here.
 */
package com.zalvedex.activity;

import com.zalvedex.utils.UserSession;
import com.zalvedex.cache.DataRepository;

import org.json.JSONException;

final class IndexPrefetchTask implements Runnable {
    final IndexActivity activity;

    IndexPrefetchTask(final IndexActivity indexActivity) {
        activity = indexActivity;
    }

    @Override
    public final void run() {
        try {
            DataRepository.getInstance();
            DataRepository.getCities();
            DataRepository.getInstance().getNatureAreas();
            DataRepository.getInstance();
            DataRepository.getAllCategories();
            DataRepository.getInstance();
            DataRepository.getTopCategories();
            DataRepository.getInstance().getSecondCategories();
            if (UserSession.user != null) {
                DataRepository.getInstance();
                DataRepository.getAddresses();
            }
            activity.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
