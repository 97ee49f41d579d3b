/*
 * Shows the paged list of users that a given user follows. Once the subclass has bound the view
 * fields, init creates the request queue, reads userId from the arguments, attaches
 * AttentionRefreshListener and requests page 1. Each request carries AttentionResponseListener and
 * AttentionErrorListener, and both are handed this fragment. The fragment's package-level helpers
 * showLoading, showTips, setTipsText and showList switch between the loading layout, a tip message
 * and the grid.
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
public class FindForAttentionFragment extends BaseFragment {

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
	AttentionDelegate delegate;

	private String userId;

	private ZalveDexRequestQueque requestQueue;

	/**
	 * Page number, starting at 1, which init loads first; loadPage itself works from its
	 * parameter, not from this field.
	 */
	int page = 1;

	ArrayList<FindMyFansItem> items = new ArrayList<FindMyFansItem>();

	public static FindForAttentionFragment newInstance() {
		// Returns the subclass, because only it binds the @ViewById fields and calls init; a plain
		// instance would leave those fields null.
		return new FindForAttentionFragment_();
	}

	@AfterViews
	void init() {
		// The queue and userId must be set before loadPage runs, because the request uses both.
		requestQueue = new ZalveDexRequestQueque(getActivity());
		userId = getArguments().getString("userId");
		setupRefresh();
		titleView.setText("我的关注");
		loadPage(page);
	}

	@org.androidannotations.annotations.Click
	void onBackClicked() {
		getActivity().finish();
	}

	private void setupRefresh() {
		refreshView.setOnRefreshListener(new AttentionRefreshListener(this));
	}

	// 获取我的关注数据请求
	void loadPage(int page) {
		// Only page 1 shows the loading layout, so later pages leave the current display as it is.
		// Page 2, for example, is sent as the string "2", and the response listener also receives
		// the number.
		if (page == 1) {
			showLoading();
		}
		requestQueue.add(FindRequests.getAttentionList(String.valueOf(page), userId,
				new AttentionResponseListener(this, page),
				new AttentionErrorListener(this)));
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
