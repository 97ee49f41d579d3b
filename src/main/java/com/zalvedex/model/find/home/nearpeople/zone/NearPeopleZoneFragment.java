/*
 * Shows one user's zone as a pull-to-refresh grid, loading it page by page from the server for the
 * user id passed in the arguments. Once the views are bound, init creates the request queue, reads
 * "userId", attaches the refresh listener and requests page 1. The response and error listeners
 * receive this fragment, and the response listener also gets the page number. The three show
 * methods switch between the loading panel, the tips text and the grid.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.vo.FindPersionZoneItemContent;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_home_for_friend_activity)
/**
 * @Description 相邻个人空间Frag
 */
public class NearPeopleZoneFragment extends BaseFragment {

	@ViewById
	TextView tipsText;
	@ViewById
	LinearLayout loadingLayout;
	@ViewById
	TextView titleText;
	@ViewById
	Button titleLeftButton;
	@ViewById
	PullToRefreshGridView pullToRefreshView;

	/**
	 * Current page; init resets it to 1 before the first request.
	 */
	int page = 1;
	ArrayList<FindPersionZoneItemContent> items = new ArrayList<FindPersionZoneItemContent>();
	@Bean
	NearPeopleZoneAdapter adapter;
	private ZalveDexRequestQueque requestQueue;
	private String userId;

	public static NearPeopleZoneFragment newInstance() {
		return new NearPeopleZoneFragment_();
	}

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(getActivity());
		// getArguments() is null for a fragment created without arguments, so callers must set a
		// bundle holding "userId" before the views are created.
		userId = getArguments().getString("userId");
		initRefresh();
		page = 1;
		loadPage(page);
	}

	@Click
	void onBackClick() {
		getActivity().finish();
	}

	private void initRefresh() {
		pullToRefreshView
				.setOnRefreshListener(new ZoneRefreshListener(this));
	}

	void loadPage(final int page) {
		// Only the first page hides the tips and shows the loading panel; later pages leave the
		// panels as they are while they load.
		if (page == 1) {
			showLoadingPanel();
		}
		requestQueue.add(FindRequests.getUserZone(userId, String.valueOf(page),
				new ZoneResponseListener(this, page), new ZoneErrorListener(this)));
	}

	void showLoadingPanel() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipsText.setVisibility(View.GONE);
	}

	void showTips() {
		tipsText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void showGrid() {
		tipsText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		pullToRefreshView.setVisibility(View.VISIBLE);
	}
}
