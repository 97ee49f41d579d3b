/*
 * Shows the user's find messages in a pull-to-refresh grid. After the views are bound, init
 * creates the request queue and the clear dialog, attaches the refresh listener and loads page 1.
 * Responses go to listener objects that receive this fragment, plus the page number for page
 * requests. showLoading, showTips and showGrid switch between the loading panel, the tips text and
 * the grid.
 */
package com.zalvedex.model.find.home.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.vo.FindMessageItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_for_message_activity)
public class FindForMessageFragment extends BaseFragment {

    @Bean
    MessageService messageService;
    /**
     * Starts at 1, the page init loads first.
     */
    int page = 1;// 页数
    private ZalveDexRequestQueque requestQueue;
    @ViewById
    PullToRefreshGridView messageGrid;
    @ViewById
    TextView tipsText;
    ArrayList<FindMessageItem> messages = new ArrayList<FindMessageItem>();
    /**
     * One dialog serves every clear request; clearButton sets its texts and listeners again each
     * time before showing it.
     */
    ZalveDexDialog dialog; // 清除消息对话框
    @ViewById
    LinearLayout loadingLayout;// 加载页

    public static FindForMessageFragment newInstance() {
        return new FindForMessageFragment_();
    }

    @AfterViews
    void init() {
        // Created in init, so refresh and loadPage must not run before the views are bound.
        requestQueue = new ZalveDexRequestQueque(getActivity());
        dialog = new ZalveDexDialog(getActivity());
        setupRefresh();
        loadPage(page);
    }

    private void setupRefresh() {
        messageGrid.setOnRefreshListener(new MessageRefreshListener(this));
    }

    @Click
        // 返回
    void backButton() {
        getActivity().finish();
    }

    @Click
        // 清除消息
    void clearButton() {
        Logger.log("test", "sadkasjfndksadnsd");
        dialog.setMessage("是否要清除消息列表？");
        dialog.setPositiveText("确认");
        dialog.setNegativeText("取消");
        dialog.setPositiveListener(new ClearConfirmListener(this));
        dialog.setNegativeListener(new ClearCancelListener(this));
        dialog.show();
    }

    final void refresh() {
        showLoading();
        // Fetches the whole list through getMessages rather than a single page.
        requestQueue.add(FindRequests.getMessages(new MessagesListener(this), new MessagesErrorListener(this)));
    }

    void loadPage(final int pageNumber) {
        // Only page 1 shows the loading panel; later pages leave the current view unchanged.
        if (pageNumber == 1) {
            showLoading();
        }
        // The page number is sent as a string, so 2 becomes "2"; MessagePageListener also receives
        // the int.
        requestQueue.add(FindRequests.getMessagePage(String.valueOf(pageNumber),
                new MessagePageListener(this, pageNumber), new MessagePageErrorListener(this)));
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);
    }

    void showTips() {
        tipsText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The only method here that makes messageGrid visible.
     */
    void showGrid() {
        tipsText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        messageGrid.setVisibility(View.VISIBLE);
    }
}
