/*
 * Handles the reply for one zone page of NearPeopleZoneFragment; one listener is made per
 * requested page number.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import com.android.volley.Response;
import com.zalvedex.vo.FindPersionZone;
import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import java.util.ArrayList;

/** One page of the zone: page 1 shows the owner and the first posts, later pages add their posts. */
final class ZoneResponseListener implements Response.Listener<FindPersionZone> {
	final NearPeopleZoneFragment fragment;
	final int page;

	ZoneResponseListener(NearPeopleZoneFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onResponse(FindPersionZone response) {
		// Ends the refresh spinner first, so it stops on every path, including both early returns.
		fragment.pullToRefreshView.onRefreshComplete();
		FindPersionZoneItem owner = response.getItem();
		// With no owner in the reply, the reply's info text is shown as a tip in place of the
		// grid.
		if (owner == null) {
			fragment.showTips();
			fragment.tipsText.setText(response.getInfo());
			return;
		}
		ArrayList<FindPersionZoneItemContent> posts = owner.getItemContent();
		if (page == 1) {
			fragment.items.clear();
		} else if (posts == null || posts.isEmpty()) {
			// Rolls the fragment back to the last page that had posts, e.g. an empty page 3 sets
			// page to 2, so the next pull asks for page 3 again.
			fragment.page = page - 1;
			return;
		}
		if (posts != null) {
			fragment.items.addAll(posts);
		}
		// The adapter holds fragment.items itself, so later pages only refresh the grid; the
		// adapter is set on the view on page 1 only.
		fragment.adapter.setZone(owner, fragment.items);
		if (page == 1) {
			fragment.pullToRefreshView.setAdapter(fragment.adapter);
		}
		fragment.showGrid();
	}
}
