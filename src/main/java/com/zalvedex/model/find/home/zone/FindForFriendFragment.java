/*
 * Shows a friend's zone as a pull-to-refresh grid. Once the views are bound, init creates the
 * request queue, reads the "userId" argument and loads page 1; pulling to refresh requests page 1
 * again. An empty first page shows a tips text instead of the grid, and other responses hand their
 * items to FriendZoneAdapter. A failed request also shows a tips text.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.vo.FindFriendZoneBean;
import com.zalvedex.vo.FindPersionZoneItemContent;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.find_home_for_friend_activity)
public class FindForFriendFragment extends BaseFragment {
	private ZalveDexRequestQueque requestQueue;
	int pageIndex = 1;

	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	TextView tipsTextView;

	@ViewById
	Button titleLeftButton;

	@ViewById
	TextView titleTextView;

	@ViewById
	PullToRefreshGridView zoneGridView;

	@org.androidannotations.annotations.Bean
	FriendZoneAdapter zoneAdapter;

	ArrayList<FindPersionZoneItemContent> contentList = new ArrayList<FindPersionZoneItemContent>();
	private String userId;

	public static FindForFriendFragment newInstance() {
		// Returns the subclass that binds the views and calls init. The caller must set the
		// arguments before the fragment is shown, because init reads "userId" from them.
		return new FindForFriendFragment_();
	}

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(getActivity());
		userId = getArguments().getString("userId");
		initPullToRefresh();
		zoneGridView.setAdapter(zoneAdapter);
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@org.androidannotations.annotations.Click
	void onBackClick() {
		getActivity().finish();
	}

	private void initPullToRefresh() {
		zoneGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<GridView> refreshView) {
				contentList.clear();
				pageIndex = 1;
				loadPage(pageIndex);
			}
		});
	}

	/**
	 * The parameter shadows the field. The listener captures this value, so each response is
	 * handled according to the page it was requested for.
	 */
	private void loadPage(final int pageIndex) {
		// Only the first page shows the loading panel.
		if (pageIndex == 1) {
			showLoadingPanel();
		}
		requestQueue.add(FindRequests.getFriendZone(userId,
				String.valueOf(pageIndex),
				new Listener<FindFriendZoneBean>() {
					@Override
					public void onResponse(FindFriendZoneBean response) {
						// On the first page, an empty item list shows the tips text. Otherwise
						// setOwner receives the whole response and its items are added.
						if (pageIndex == 1) {
							if (response != null
									&& response.getItemContent().size() == 0) {
								showTips();
								// onRefreshComplete is called on every path so the pull-to-refresh
								// indicator stops.
								zoneGridView.onRefreshComplete();
								tipsTextView.setText("查看好友张贴!");
								return;
							} else {
								showList();
								zoneGridView.onRefreshComplete();
								zoneAdapter.setOwner(response);
								zoneAdapter.addItems(response.getItemContent());
								zoneAdapter.notifyDataSetChanged();
							}
						} else {
							// Later pages only append items.
							zoneGridView.onRefreshComplete();
							zoneAdapter.addItems(response.getItemContent());
							zoneAdapter.notifyDataSetChanged();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showTips();
						zoneGridView.onRefreshComplete();
						tipsTextView.setText("暂无任何张贴!");
					}
				}));
	}

	/**
	 * These three methods switch between loading, tips and grid. Only showList changes the grid's
	 * visibility.
	 */
	void showLoadingPanel() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipsTextView.setVisibility(View.GONE);
	}

	void showTips() {
		tipsTextView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void showList() {
		tipsTextView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		zoneGridView.setVisibility(View.VISIBLE);
	}
}
