/*
 * Screen listing the signed-in user's feedback. Once its views are bound, it sets the title,
 * attaches a pull-to-refresh listener and requests a page of entries through a request queue
 * created in onCreate. The response and error listeners are given this activity so they can update
 * it.
 */
package com.zalvedex.model.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FeedbackRequest;
import com.zalvedex.library.widget.PullToRefreshListView;
import com.zalvedex.utils.UserSession;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.feedback_list_layout)
public class FeedBackListAcitivity extends BaseFragmentActivity {
	@ViewById
	TextView titleView;
	@ViewById
	TextView tipsView;
	@ViewById
	LinearLayout loadingView;
	@ViewById
	PullToRefreshListView listView;

	private ZalveDexRequestQueque requestQueue;
	/**
	 * First page sent by loadFeedBacks; nothing here changes it, so retries reload the same page.
	 */
	int page = 1;
	@Bean
	FeedBackHelper modelHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = new ZalveDexRequestQueque(this);
	}

	@AfterViews
	void initViews() {
		titleView.setText("我的反馈");
		listView.setOnRefreshListener(new FeedBackListRefreshListener(this));

		loadFeedBacks();
	}

	void retryLoad() {
		loadFeedBacks();
	}

	void reloadOnError() {
		loadFeedBacks();
	}

	@Click
	void goBack() {
		this.finish();
	}

	/**
	 * 获得反馈列表
	 */
	void loadFeedBacks() {
		// Only the loading view is shown while the request runs; UserSession.user must be
		// non-null, or the uid lookup throws.
		loadingView.setVisibility(View.VISIBLE);
		tipsView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		requestQueue.add(FeedbackRequest.createListRequest(
				UserSession.user.getUid(), "10", page,
				new FeedBackListResponseListener(this),
				new FeedBackListErrorListener(this)));
	}
}
