/*
 * Shows orders waiting for receipt. loadOrders submits a fetch of one page to a thread pool, and a
 * page-1 load first empties the orders shown. The handler, the refresh listener and the loader
 * task each receive this activity and share its package-visible fields, such as orders, adapter
 * and the page counters. The pool is shut down with the screen.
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
 * Lists the orders waiting for receipt, page by page, with pull-to-refresh and load-more.
 */
public class WaitReceiptActivity extends BaseActivity implements View.OnClickListener {
    OrderListAdapter adapter;
    private ExecutorService executor;
    int loadedPages = 0;
    int currentPage = 1;
    Handler handler = new WaitReceiptHandler(this);
    XListView orderList;
    ArrayList<Order> orders;

    void loadOrders(int page) {
        // orders stays null until a result has been stored, so the first load skips clearing; a
        // later page-1 load empties the list at once, which needs adapter to be set whenever
        // orders is.
        if ((page == 1) && (this.orders != null)) {
            this.orders.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.executor.submit(new ReceiptOrderLoader(this, page));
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
        this.orderList = (XListView) findViewById(R.id.lv_order);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.personal_content_wait_for_receipt));
        backButton.setText(getResources().getString(R.string.title_back));
        backButton.setOnClickListener(this);
        // One thread more than the processor count: 8 cores give 9 threads.
        this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        this.orderList.setXListViewListener(new WaitReceiptRefreshListener(this));
        // currentPage starts at 1, so the first fetch asks for page one.
        loadOrders(this.currentPage);
    }

    @Override
    protected void onDestroy() {
        // The pool is created partway through onCreate, so it may still be null here if creation
        // stopped before that line.
        if (this.executor != null)
            this.executor.shutdownNow();
        super.onDestroy();
    }
}
