/*
 * Starts a keyword search in GoodsListActivity with the panel's category, area and community ids,
 * or shows a toast when the input is empty.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvedex.ac.gooddetail.GoodsListActivity;

final class SearchClickListener implements
		View.OnClickListener {
	final SearchPanel owner;
	
	SearchClickListener(SearchPanel searchPanel) {
		owner = searchPanel;
	}

	@Override
	public final void onClick(View v) {
		if (owner.searchInput.getText().toString().equals("")) {
			Toast.makeText(owner.context, "好歹输入点什么！", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(owner.context, GoodsListActivity.class);
			// Any id still at its -1 default is sent as -1.
			intent.putExtra("cate_id", owner.categoryId);
			intent.putExtra("area_id", owner.areaId);
			intent.putExtra("community_id", owner.communityId);
			intent.putExtra("keyword", owner.searchInput.getText().toString()
					.trim());
			owner.context.startActivity(intent);
		}
	}
}
