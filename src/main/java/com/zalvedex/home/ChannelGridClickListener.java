/*
 * Routes taps on the home channel grid by view id. Four entries start their own activity from
 * ChannelPage's context, while classify and integral exchange pass the same view on to
 * home.listener.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.zalvedex.activity.DailyFavorableActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.recommendactivities.RecommendActivity;
import com.zalvedex.ac.shop.CommunityShopActivity;

final class ChannelGridClickListener implements View.OnClickListener {
	ChannelGridClickListener(ChannelPage home) {
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.channel_daily_specials:
			intent = new Intent(home.context, DailyFavorableActivity.class);
			break;
		case R.id.channel_recommend_activities:
			intent = new Intent(home.context, RecommendActivity.class);
			break;
		case R.id.channel_barcode_scanning:
			intent = new Intent(home.context, CaptureActivity.class);
			break;
		case R.id.channel_community_shop:
			intent = new Intent(home.context, CommunityShopActivity.class);
			break;
		// These two cases leave intent null, so nothing is started here after delegating.
		case R.id.channel_classify:
			home.listener.onClick(v);
			break;
		case R.id.channel_integral_exchange:
			home.listener.onClick(v);
			break;
		}

		// Ids that match no case also leave intent null and do nothing.
		if (intent != null) {
			home.context.startActivity(intent);
		}
	}

	final ChannelPage home;
}
