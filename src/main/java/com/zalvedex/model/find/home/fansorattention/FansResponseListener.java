package com.zalvedex.model.find.home.fansorattention;

import com.android.volley.Response;
import com.zalvedex.vo.FindMyFans;
import com.zalvedex.vo.FindMyFansItem;

import java.util.ArrayList;

/**
 * One page of the fans: the first page replaces the grid's rows, later pages are added below,
 * and page moves on to a page that brought rows.
 */
final class FansResponseListener implements Response.Listener<FindMyFans> {

	final FindForFansFragment fragment;
	final int page;

	FansResponseListener(FindForFansFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onResponse(FindMyFans response) {
		fragment.refreshView.onRefreshComplete();
		ArrayList<FindMyFansItem> list = response.getItem() == null ? new ArrayList<FindMyFansItem>()
				: response.getItem();
		if (page == 1) {
			fragment.items.clear();
			fragment.items.addAll(list);
			fragment.page = 1;
			fragment.delegate.setItems(fragment.items);
			if (list.isEmpty()) {
				fragment.setTipsText("还没有粉丝");
				fragment.showTips();
				return;
			}
			fragment.refreshView.setAdapter(fragment.delegate);
			fragment.showList();
		} else if (list.isEmpty()) {
			fragment.showToast("没有更多了");
		} else {
			fragment.items.addAll(list);
			fragment.delegate.notifyDataSetChanged();
			fragment.page = page;
		}
	}
}
