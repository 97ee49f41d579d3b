/*
 * Applies merchant pages delivered by NoticeLoadTask to the notice list. A result is accepted only
 * when its page number is exactly one past currentPage. currentPage and firstPage then both
 * advance. For message 5 the merchants are appended to the existing list, or a new list and
 * adapter are created on the first load, and then the refresh time is updated and the matching
 * indicator is stopped.
 */
package com.zalvedex.activity;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Merchant;

import java.util.ArrayList;

final class NoticeHandler extends Handler {
    final NoticeActivity activity;

    NoticeHandler(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        // A null result only ends the refresh or load-more, without touching the paging counters.
        if (message.obj == null) {
            if (message.arg1 == 1) {
                activity.noticeList.stopRefresh();
            } else {
                activity.noticeList.stopLoadMore();
            }
            return;
        }
        ArrayList<Merchant> merchants = (ArrayList<Merchant>) message.obj;
        int loadPage = message.arg1;
        // only accept the page that directly follows the last loaded one
        if (loadPage == activity.currentPage + 1) {
            activity.currentPage++;
            activity.firstPage = activity.currentPage;
            if (message.what == 5) {
                if (activity.merchants != null) {
                    activity.merchants.addAll(merchants);
                    activity.noticeAdapter.notifyDataSetChanged();
                } else {
                    activity.merchants = new ArrayList<Merchant>();
                    activity.merchants.addAll(merchants);
                    activity.noticeAdapter = new NoticeAdapter(activity, activity.merchants);
                    activity.noticeList.setAdapter(activity.noticeAdapter);
                }
                activity.noticeList.setRefreshTime(TimeUtil.getCurrentTime());
                // Page 1 comes from a refresh and later pages from load-more, so the page number
                // selects which indicator to stop.
                if (activity.currentPage == 1) {
                    activity.noticeList.stopRefresh();
                } else {
                    activity.noticeList.stopLoadMore();
                }
            }
        }
    }
}
