/*
 * Lists exchanged orders in an XListView under three tabs, loading them page by page. Each load
 * method takes a page number: page 1 first clears orders and notifies the adapter, then a fetch
 * runnable is submitted to a thread pool. The pool is created in onCreate and stopped with
 * shutdownNow in onDestroy. PagingCallback is the list's XListView listener, and
 * OrderItemClickListener handles row taps.
 */
package com.zalvedex.ac.convert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.activity.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.vo.Order;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConvertActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleBack;
	private TextView titleName;
	private Button allButton;
	private Button usedButton;
	private Button notUsedButton;
	XListView listView;
	ArrayList<Order> orders;
	BaseAdapter adapter;
	int tabIndex = 0;
	ArrayList<Button> tabButtons = new ArrayList<Button>();
	/**
	 * Pages count from 1; onCreate loads page pageIndex, which starts at 1.
	 */
	protected int pageIndex = 1;
	public int loadMode = 0;

	private int cpuCount;

	private ExecutorService executor;

	Handler handler = new ConvertHandler(this);

	final void loadAll(int page) {
		if (page == 1) {
			// Page 1 starts over: old rows are removed and the adapter told at once, so the list
			// empties before the fetch returns. Higher pages keep the rows already shown, and a
			// null orders skips straight to the fetch.
			if (orders != null) {
				orders.clear();
				adapter.notifyDataSetChanged();
			}
		}
		executor.submit(new FetchOrdersRunnable(this, page));
	}

	final void loadUnused(int page) {
		if (page == 1) {
			if (orders != null) {
				orders.clear();
				adapter.notifyDataSetChanged();
			}
		}
		executor.submit(new FetchConvertedOrdersRunnable(this, page));
	}

	final void loadUsed(int page) {
		if (page == 1) {
			if (orders != null) {
				orders.clear();
				adapter.notifyDataSetChanged();
			}
		}
		executor.submit(new FetchPendingOrdersRunnable(this, page));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		if (requestCode == 4097) {
			switch (resultCode) {
			case 8194:
				// Re-fetches the current tab from page 1 after result 8194, as a refresh does.
				new PagingCallback(this).onRefresh();
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			// 返回
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert);
		this.titleBack = (TextView) findViewById(R.id.title_back);
		this.titleName = (TextView) findViewById(R.id.title_name);
		this.allButton = (Button) findViewById(R.id.bt_all);
		this.usedButton = (Button) findViewById(R.id.bt_used);
		this.notUsedButton = (Button) findViewById(R.id.bt_not_use);
		tabButtons.add(allButton);
		tabButtons.add(usedButton);
		tabButtons.add(notUsedButton);
		listView = (XListView) findViewById(R.id.lv_order);
		titleName.setText(getResources().getString(R.string.evaluation));
		titleBack.setOnClickListener(this);
		allButton.setOnClickListener(new ConvertTabClickListener(this, 0));
		usedButton.setOnClickListener(new ConvertTabClickListener(this, 1));
		notUsedButton.setOnClickListener(new ConvertTabClickListener(this, 2));
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		this.cpuCount = Runtime.getRuntime().availableProcessors();
		// One thread more than the processor count, for example 4 processors give 5 threads, so
		// several fetches can run at once.
		this.executor = Executors.newFixedThreadPool(this.cpuCount + 1);
		listView.setXListViewListener(new PagingCallback(this));
		loadAll(pageIndex);
	}

	protected void onDestroy() {
		// shutdownNow interrupts running fetches and drops queued ones before the activity is torn
		// down.
		executor.shutdownNow();
		super.onDestroy();
	}
}
