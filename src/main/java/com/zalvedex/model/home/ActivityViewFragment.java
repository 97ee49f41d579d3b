/*
 * Home-page activity area: keeps a list of activity items across recreation and fills a
 * pull-to-refresh grid either from that list or from the request queue. onCreate restores the list
 * and builds the queue. Once the views are bound, initData sets page to 1 and setupList either
 * shows the restored list or calls loadPage(1). loadPage shows the loading view, empties the list
 * for page 1 and queues a request whose listeners get this fragment and the page.
 */
package com.zalvedex.model.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.ActivityRequests;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.vo.NewActivityItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页的活动区
 * 
 */
@EFragment(R.layout.new_main_activity)
public class ActivityViewFragment extends BaseNoLoginFragment {

	/** 标题 */
	@ViewById
	TextView titleView;
	/** 加载动画 */
	@ViewById
	LinearLayout loadingView;
	/** 没有数据 */
	@ViewById
	RelativeLayout emptyView;
	/** 活动列表GridView */
	@ViewById
	PullToRefreshGridView activityGrid;
	@Bean
	ActivityListAdapter adapter;

	/** 请求队列 **/
	private ZalveDexRequestQueque requestQueue;
	/** 加载页的值 */
	int page;
	/** 活动信息 */
	ArrayList<NewActivityItem> activityList;

	/**
	 * Returns the subclass, which is the one that binds the annotated views and the adapter.
	 */
	public static ActivityViewFragment newInstance() {
		return new ActivityViewFragment_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// [START] 恢复保存的活动信息
		if ((savedInstanceState != null)
				&& (savedInstanceState.getSerializable("activityList") != null))
			activityList = (ArrayList<NewActivityItem>) savedInstanceState
					.getSerializable("activityList");
		// [END]
		super.onCreate(savedInstanceState);
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	@AfterViews
	void initData() {
		// 初始化寻找页面为第一页
		page = 1;
		setupList();
	}

	private void setupList() {
		// 列表监听
		activityGrid.setOnRefreshListener(new ActivityGridListener(this));
		// A restored non-empty list is shown without a network call; a null or empty one triggers
		// a first-page load.
		if ((activityList == null) || (activityList.size() == 0))
			loadPage(1);
		else {
			adapter.setItems(activityList);
			activityGrid.setAdapter(adapter);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// [START] 保存fragment
		if (activityList != null)
			outState.putSerializable("activityList", activityList);
		// [END]
		super.onSaveInstanceState(outState);
	}

	/**
	 * The parameter shadows the page field, which stays unchanged here.
	 */
	void loadPage(final int page) {
		loadingView.setVisibility(View.VISIBLE);
		// For page 1 the old items are dropped and the adapter is notified, so for example 20
		// shown items fall to 0 before the new request goes out.
		if ((page == 1) && (activityList != null)) {
			activityList.clear();
			adapter.notifyDataSetChanged();
		}
		requestQueue.add(ActivityRequests.getActivityList(page,
				new ActivityListListener(ActivityViewFragment.this, page),
				new ActivityListErrorListener(this)));
	}

}
