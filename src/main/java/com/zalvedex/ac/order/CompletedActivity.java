/*
 * Shows completed orders. loadPage submits a fetch of one page to a thread pool, and a page-1 load
 * first empties the orders shown. The handler, the list listener and the fetch task each receive
 * this activity and work on its package-visible fields, such as orders, adapter and the two page
 * counters. The pool is shut down with the screen.
 */
package com.zalvedex.ac.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.vo.Order;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the completed orders, page by page, with pull-to-refresh and load-more.
 */
public class CompletedActivity extends BaseActivity implements View.OnClickListener {
    CompletedOrderListAdapter adapter;
    private ExecutorService executor;
    int currentPage = 0;
    int requestPage = 1;
    Handler handler = new CompletedHandler(this);
    XListView listView;
    ArrayList<Order> orders;

    void loadPage(int page) {
        // orders is null until a result has been stored, so the first load has nothing to clear;
        // after that a page-1 load empties the list at once, and adapter must be set whenever
        // orders is.
        if ((page == 1) && (this.orders != null)) {
            this.orders.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.executor.submit(new FetchOrdersRunnable(this, page));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_left)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_obligation);
        Button backButton = (Button) findViewById(R.id.bt_left);
        this.listView = (XListView) findViewById(R.id.lv_order);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.personal_content_completed));
        backButton.setText(getResources().getString(R.string.title_back));
        backButton.setOnClickListener(this);
        // Example: 4 cores give 5 threads, so several page fetches can run at the same time.
        this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        this.listView.setXListViewListener(new CompletedPagingListener(this));
        // requestPage starts at 1, so the screen opens on the first page and shows nothing until
        // that fetch has been handled.
        loadPage(this.requestPage);
    }

    @Override
    protected void onDestroy() {
        // Interrupts fetches still running and drops queued ones before the activity goes away.
        this.executor.shutdownNow();
        super.onDestroy();
    }
}
