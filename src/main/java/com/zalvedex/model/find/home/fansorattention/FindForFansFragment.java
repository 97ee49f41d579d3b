/*
 * Shows the paged list of a given user's fans. After the subclass binds the views, init creates
 * the request queue, reads userId from the arguments, attaches FansRefreshListener and requests
 * page 1. Requests carry FansResponseListener and FansErrorListener, and both are handed this
 * fragment. The fragment's package-level helpers switch the screen between the loading layout, a
 * tip text and the grid.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.vo.FindMyFansItem;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.find_for_fans_attention_activity)
public class FindForFansFragment extends BaseFragment {
	@ViewById
	Button leftButton;

	@ViewById
	TextView titleView;

	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	TextView tipsView;

	@ViewById
	PullToRefreshGridView refreshView;

	@org.androidannotations.annotations.Bean
	FansDelegate delegate;

	private String userId;

	private ZalveDexRequestQueque requestQueue;

	/**
	 * Starts at 1 and is the page init requests; loadPage uses its own parameter rather than this
	 * field.
	 */
	int page = 1;

	ArrayList<FindMyFansItem> items = new ArrayList<FindMyFansItem>();

	public static FindForFansFragment newInstance() {
		// Only the subclass binds the view fields and calls init, so callers must use this rather
		// than a plain constructor.
		return new FindForFansFragment_();
	}

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(getActivity());
		userId = getArguments().getString("userId");
		setupRefresh();
		titleView.setText("我的粉丝");
		loadPage(page);
	}

	@org.androidannotations.annotations.Click
	void onBackClicked() {
		getActivity().finish();
	}

	private void setupRefresh() {
		refreshView.setOnRefreshListener(new FansRefreshListener(this));
	}

	// 获取粉丝数据请求
	void loadPage(int page) {
		// The loading layout appears only for page 1; for page 3, for example, the display stays
		// as it is while "3" is sent and the response listener receives 3.
		if (page == 1) {
			showLoading();
		}
		requestQueue.add(FindRequests.getFansList(String.valueOf(page), userId,
				new FansResponseListener(this, page),
				new FansErrorListener(this)));
	}

	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipsView.setVisibility(View.GONE);
	}

	void showTips() {
		tipsView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void setTipsText(String tip) {
		tipsView.setText(tip);
	}

	void showList() {
		tipsView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		refreshView.setVisibility(View.VISIBLE);
	}

}
