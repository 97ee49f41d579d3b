/*
 * Lists the user's orders in a paged XListView. loadOrders submits a page request to a thread
 * pool. The handler receives the result and updates orders, adapter, loadedPages and currentPage.
 * The refresh listener resets the counters for pull-to-refresh and asks for the next page on
 * load-more. The executor is shut down when the activity is destroyed.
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

public class WaitObligationActivity extends BaseActivity implements View.OnClickListener {
    WaitObligationAdapter adapter;
    private int cpuCount;
    private ExecutorService executor;
    /**
     * The number of pages appended so far. Load-more requests page loadedPages + 1.
     */
    int loadedPages = 0;

    int currentPage = 1;

    Handler handler = new WaitObligationHandler(this);


    XListView orderList;
    private Button backButton;
    ArrayList<Order> orders;

    private TextView titleView;

    /**
     * Requesting page 1 acts as a refresh. Any existing orders are cleared and the adapter is
     * notified before the fetch, so the list empties straight away. Before the first result,
     * orders is still null and nothing is cleared.
     */
    void loadOrders(int page) {
        if ((page == 1) && (this.orders != null)) {
            this.orders.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.executor.submit(new OrderPageLoader(this, page));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_obligation);
        this.backButton = ((Button) findViewById(R.id.bt_left));
        this.titleView = ((TextView) findViewById(R.id.tv_title));
        this.orderList = ((XListView) findViewById(R.id.lv_order));
        this.titleView.setText(getResources().getString(R.string.personal_content_wait_for_obligation));
        this.backButton.setText(getResources().getString(R.string.title_back));
        this.backButton.setOnClickListener(this);
        this.cpuCount = Runtime.getRuntime().availableProcessors();
        // A pool with one thread more than the processor count. On a 4-core device that is 5
        // threads, so several page requests can run at once.
        this.executor = Executors.newFixedThreadPool(this.cpuCount + 1);
        this.orderList.setXListViewListener(new WaitObligationRefreshListener(this));
        loadOrders(this.currentPage);
    }

    @Override
    protected void onDestroy() {
        // shutdown lets submitted loaders finish but rejects new ones. A loader still running can
        // post to the handler after destruction.
        this.executor.shutdown();
        super.onDestroy();
    }
}
