/*
 * Shows a paged merchant list in an XListView. Each page is fetched by a NoticeLoadTask submitted
 * to a thread pool that lives from onCreate to onDestroy.
 */
package com.zalvedex.activity;

import com.zalvedex.ac.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ui.XListView;
import com.zalvedex.vo.Merchant;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView titleView;
	XListView noticeList;

	ArrayList<Merchant> merchants;
	NoticeAdapter noticeAdapter;

	private ExecutorService executor;
	private int threadCount;

	int currentPage = 0;
	protected int firstPage = 1;

	Handler handler = new NoticeHandler(this);

	void loadPage(int page) {
		// Page 1 means a fresh start: items are cleared and the adapter is notified first, so the
		// list is empty while the page loads, and other pages keep what is shown. The null check
		// covers the first call, before merchants exists.
		if (page == 1 && merchants != null) {
			this.merchants.clear();
			this.noticeAdapter.notifyDataSetChanged();
		}
		executor.submit(new NoticeLoadTask(this, page));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_left:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		noticeList = (XListView) findViewById(R.id.lv_goods);

		backButton.setText(getResources().getString(R.string.title_back));
		titleView.setText(getResources().getString(R.string.settings_notice));

		backButton.setOnClickListener(this);
		noticeList.setOnItemClickListener(new MerchantItemClickListener(this));
		noticeList.setXListViewListener(new NoticeReloadListener(this));

		threadCount = Runtime.getRuntime().availableProcessors();
		// One thread per processor plus one, so 4 cores give 5 threads.
		executor = Executors.newFixedThreadPool(this.threadCount + 1);

		noticeList.setXListViewListener(new NoticePagingListener(this));

		loadPage(firstPage);
	}

	@Override
	protected void onDestroy() {
		// shutdown lets submitted tasks finish but accepts no new ones, so loadPage must not run
		// after this.
		executor.shutdown();
		super.onDestroy();
	}
}
