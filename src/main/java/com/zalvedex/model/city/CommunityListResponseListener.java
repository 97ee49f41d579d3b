/*
 * Handles the community list for CommunityFragment. With items, it stores them on the fragment,
 * gives them to the presenter, sets that presenter as the letter list's adapter, sends taps to
 * selectCommunity by position and shows the list. Without items, it shows the error.
 */
package com.zalvedex.model.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.Response;
import com.zalvedex.vo.NewCommunitesHttpResult;

/**
 * Fills the letter list with the area's communities; a tap on one chooses it.
 */
final class CommunityListResponseListener implements Response.Listener<NewCommunitesHttpResult> {
	private final CommunityFragment fragment;

	CommunityListResponseListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(NewCommunitesHttpResult result) {
		// A refused request comes without item.
		if (result.getItem() == null) {
			fragment.showError();
			return;
		}
		// Kept on the fragment so that selectCommunity can index the same list the presenter
		// shows.
		fragment.communities = result.getItem();
		fragment.presenter.setCommunities(fragment.communities);
		fragment.letterList.setAdapter(fragment.presenter);
		fragment.letterList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				fragment.selectCommunity(position);
			}
		});
		fragment.showList();
	}
}
