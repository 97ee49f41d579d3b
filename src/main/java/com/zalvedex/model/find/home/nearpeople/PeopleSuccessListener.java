/*
 * Applies one page of nearby people to the fragment's nearPeopleItems, the list the grid's adapter
 * holds; pageNumber is the page that was asked for.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.widget.BaseAdapter;

import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FindNearpeopleItem;

import java.util.ArrayList;

/**
 * One page of the people nearby: the first page replaces the grid's people, later
 * pages are added below, and page moves on to a page that brought people.
 */
final class PeopleSuccessListener implements ResponseListener<ArrayList<FindNearpeopleItem>> {

	final FindHomeNearPeopleFragment fragment;
	final int pageNumber;

	PeopleSuccessListener(FindHomeNearPeopleFragment fragment, int pageNumber) {
		this.fragment = fragment;
		this.pageNumber = pageNumber;
	}

	@Override
	public final void onResponse(CommonResponse<ArrayList<FindNearpeopleItem>> response) {
		fragment.gridView.onRefreshComplete();
		ArrayList<FindNearpeopleItem> people = response.getData() == null ? new ArrayList<FindNearpeopleItem>()
				: response.getData();
		BaseAdapter adapter = (BaseAdapter) fragment.gridView.getRefreshableView().getAdapter();
		if (pageNumber == 1) {
			fragment.nearPeopleItems.clear();
			fragment.nearPeopleItems.addAll(people);
			// Set even for an empty answer, so the next load-more asks for page 2.
			fragment.page = 1;
			if (people.isEmpty()) {
				// The grid may have no adapter yet; an existing one is told the list is now empty
				// so it draws no stale cells.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				fragment.tipsView.setText("附近暂时没有人");
				fragment.showTips();
				return;
			}
			// Page 1 always gets a new adapter over the same list.
			fragment.gridView.setAdapter(new NearPeopleAdapter(fragment.getActivity(), fragment.nearPeopleItems));
			fragment.showGridView();
		} else if (people.isEmpty()) {
			fragment.showToast("没有更多了");
		} else {
			fragment.nearPeopleItems.addAll(people);
			adapter.notifyDataSetChanged();
			// page only moves on when people arrived.
			fragment.page = pageNumber;
		}
	}
}
