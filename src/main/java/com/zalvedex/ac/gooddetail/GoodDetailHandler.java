/*
 * Applies the results that the loader tasks leave on GoodDetailActivity. Message 1, sent by
 * LoadGoodDetailTask, fills the detail views. Message 2, sent by LoadCommentsTask, attaches a
 * CommentsAdapter. Each case returns early while its data is still null, so a null result leaves
 * the views untouched.
 */
package com.zalvedex.ac.gooddetail;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zalvedex.utils.LoadingImage;

final class GoodDetailHandler extends Handler {
	final GoodDetailActivity activity;

	GoodDetailHandler(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.detail == null) {
				return;
			}
			// The icon is set as the view's tag before LoadingImage runs on that view.
			activity.image.setTag(activity.detail.getIcon());
			new LoadingImage()
					.execute(new ImageView[] { activity.image });
			activity.priceView.setText("￥ "
					+ activity.detail.getCurrent_price());
			activity.titleView.setText(activity.detail.getTitle());
			activity.briefView.setText(activity.detail.getGoods_brief());
			activity.storeNameView.setText(activity.detail.getStore_name());
			activity.addressView.setText(activity.detail.getAddress());
			// Each speed value is halved for its rating bar, so a value of 8 shows as 4.
			activity.scoreSpeedBar.setRating(activity.detail.getScore_speed()/2);
			activity.dispatchingSpeedBar.setRating(activity.detail
					.getDispatching_speed()/2);
			activity.goodsSpeedBar.setRating(activity.detail
					.getGoods_speed()/2);
			break;
		case 2:
			if (activity.comments == null) {
				return;
			}
			activity.commentList
					.setAdapter(new CommentsAdapter(activity));
			break;
		}
	}
}
