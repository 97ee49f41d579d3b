/*
 * When a row of NoticeActivity's list is tapped, opens GoodDetailActivity for the merchant behind
 * that row, passing the merchant's id as the extra "goodId".
 */
package com.zalvedex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Merchant;

final class MerchantItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		Merchant merchant;
		// The first row and the row after the last merchant are not merchants.
		if (position != 0 && position != activity.merchants.size() + 1) {
			// Rows are offset by one from activity.merchants: with 3 merchants, positions 1 to 3
			// map to indices 0 to 2, while positions 0 and 4 do nothing.
			merchant = activity.merchants.get(position - 1);
			intent = new Intent(activity, GoodDetailActivity.class);
			intent.putExtra("goodId", merchant.getId());
			activity.startActivity(intent);
		}
	}

	MerchantItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	final NoticeActivity activity;
}
