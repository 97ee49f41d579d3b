/*
 * Fills the channel index from one server reply. It closes the progress dialog, stores the
 * channels in the fragment's typeItems and binds them to the grid through an inline adapter that
 * reads that field. It then keeps the first banner, writes the winners line and picks the message
 * icon from the unread count. That count is also stored as messageNum, which is later passed to
 * the channel feed.
 */
package com.zalvedex.model.find.home.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.Response;
import com.zalvedex.ac.R;
import com.zalvedex.vo.FindTypeHttpResult;
import com.zalvedex.vo.FindTypeItem;

import java.util.ArrayList;

/**
 * The channels arrived: they fill the grid; the first banner becomes the club's activity, the
 * winners scroll by, and the unread count decides the message icon.
 */
final class ChannelsLoadedListener implements Response.Listener<FindTypeHttpResult> {

	final FindHomeIndexFragment fragment;

	ChannelsLoadedListener(FindHomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindTypeHttpResult response) {
		fragment.progressDialog.dismiss();
		// A null item list becomes an empty one, so the adapter and the channel click listener can
		// index typeItems without a null check.
		fragment.typeItems = response.getItem() == null ? new ArrayList<FindTypeItem>() : response.getItem();
		fragment.channelGrid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return fragment.typeItems.size();
			}

			@Override
			public FindTypeItem getItem(int position) {
				return fragment.typeItems.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused only when it is a FindTypeItemView; otherwise a new
				// one is built.
				FindTypeItemView view = convertView instanceof FindTypeItemView ? (FindTypeItemView) convertView
						: FindTypeItemView_.build(fragment.getActivity());
				view.bindItem(getItem(position));
				return view;
			}
		});
		if (response.getBanner() != null && response.getBanner().size() > 0) {
			fragment.banner = response.getBanner().get(0);
		}
		if (response.getWinUser() != null && response.getWinUser().size() > 0) {
			StringBuilder winners = new StringBuilder("恭喜 ");
			for (int i = 0; i < response.getWinUser().size(); i++) {
				// The separator goes before every name except the first: names A and B give "恭喜
				// A、B 中奖".
				winners.append(i == 0 ? "" : "、").append(response.getWinUser().get(i));
			}
			fragment.winnersText.setText(winners.append(" 中奖").toString());
		}
		// A missing count is treated as "0", which selects the no-message icon. Any other string,
		// even "00", selects the has-message icon.
		fragment.messageNum = response.getNewsTotal() == null ? "0" : response.getNewsTotal();
		fragment.rightButton.setBackgroundResource(fragment.messageNum.equals("0")
				? R.drawable.home_recreation_sigin_in_icon_msg : R.drawable.find_have_message);
	}
}
