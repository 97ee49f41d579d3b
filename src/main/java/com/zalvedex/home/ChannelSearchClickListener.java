/*
 * Starts a goods search from the home search box, passing the typed keyword with the session's
 * area and community ids. When the box is empty it shows a toast instead.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvedex.ac.gooddetail.GoodsListActivity;
import com.zalvedex.utils.UserSession;

final class ChannelSearchClickListener implements View.OnClickListener {

	ChannelSearchClickListener(ChannelPage home) {
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		
		// The empty check runs before trimming, so input of two spaces passes and sends an empty
		// keyword.
		if (home.searchInput.getText().toString().equals("")) {
			Toast.makeText(home.context, "好歹输入点什么！", Toast.LENGTH_LONG).show();
		} else {
			Intent intentForGoodsList = new Intent(home.context,
					GoodsListActivity.class);
			intentForGoodsList.putExtra("cate_id", 0);
			intentForGoodsList.putExtra("area_id", UserSession.area.getId());
			intentForGoodsList.putExtra("community_id",
					UserSession.community.getId());
			intentForGoodsList.putExtra("keyword", home.searchInput.getText()
					.toString().trim());

			home.context.startActivity(intentForGoodsList);
		}
	}

	final ChannelPage home;
}
