package com.zalvedex.model.find.home.zone;

import com.android.volley.Response;
import com.zalvedex.vo.FindPersionZone;
import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import java.util.ArrayList;

/**
 * One page of a zone: page 1 shows the owner and the first posts, later pages add their posts.
 */
final class PersonZoneLoadSuccessListener implements Response.Listener<FindPersionZone> {
	final FindForPersonFragment fragment;
	final int page;

	PersonZoneLoadSuccessListener(FindForPersonFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onResponse(FindPersionZone response) {
		fragment.pullToRefreshView.onRefreshComplete();
		FindPersionZoneItem owner = response.getItem();
		if (owner == null) {
			fragment.showTips();
			fragment.tipsView.setText(response.getInfo());
			return;
		}
		ArrayList<FindPersionZoneItemContent> posts = owner.getItemContent();
		if (page == 1) {
			fragment.zoneItems.clear();
		} else if (posts == null || posts.isEmpty()) {
			// Past the last page: stay on it, so the next pull asks for the same page again.
			fragment.page = page - 1;
			return;
		}
		if (posts != null) {
			fragment.zoneItems.addAll(posts);
		}
		fragment.zoneService.setZone(owner, fragment.zoneItems);
		if (page == 1) {
			fragment.zoneService.setPhotoPicker(fragment);
			fragment.pullToRefreshView.setAdapter(fragment.zoneService);
		}
		fragment.showContent();
	}
}
