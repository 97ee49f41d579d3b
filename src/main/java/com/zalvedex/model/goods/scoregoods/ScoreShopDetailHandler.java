/*
 * Bound to the looper of the thread that creates it, this handler updates the detail fragment from
 * messages that background tasks post. A message whose what is EXCHANGE carries a result map, and
 * any other what is read as a detail. Messages that arrive after the fragment has lost its
 * activity are dropped.
 */
package com.zalvedex.model.goods.scoregoods;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.GoodDetail;

import java.util.HashMap;

/**
 * Shows the loaded detail (DETAIL), or the exchange's result (EXCHANGE).
 */
final class ScoreShopDetailHandler extends Handler {

	/**
	 * Only EXCHANGE is tested in handleMessage, so every other code falls through to the detail
	 * branch.
	 */
	static final int DETAIL = 1;
	static final int EXCHANGE = 2;

	final ScoreShopDetailFragment fragment;

	ScoreShopDetailHandler(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == EXCHANGE) {
			fragment.dismissProgressDialog();
			HashMap<String, String> result = (HashMap<String, String>) msg.obj;
			// A return value of "1" means success; a map with return "0" shows its error entry
			// instead.
			fragment.showToast("1".equals(result.get("return")) ? "兑换成功" : result.get("error"));
			return;
		}
		GoodDetail detail = (GoodDetail) msg.obj;
		// A null detail means the load failed, and the views keep what they showed before.
		if (detail == null) {
			fragment.showToast("加载失败");
			return;
		}
		fragment.goodDetail = detail;
		fragment.goodsTitle.setText(detail.getTitle());
		fragment.scoreText.setText(detail.getScore() + "积分");
		fragment.attrText.setText(detail.getNotice_score());
		fragment.addressText.setText(detail.getAddress());
		fragment.storeNameText.setText(detail.getStore_name());
		fragment.speedRating.setProgress(detail.getDispatching_speed());
		fragment.exchangeNumber.setText("每人限兑" + detail.getExchange_max() + "件");
		fragment.imageLoader.displayImage(ImageUtils.getSizedImageUrl(fragment.getActivity(), detail.getStore_icon(), 80, 80),
				fragment.storeImage, fragment.imageOptions);
		// The pager gets a single image sized to the screen width, with 0 passed as the height.
		fragment.imagePager.setAdapter(fragment.new ImagePagerAdapter(new String[] { ImageUtils.getSizedImageUrl(
				fragment.getActivity(), detail.getIcon(), fragment.getResources().getDisplayMetrics().widthPixels, 0) }));
		// onPageSelected does not fire for the first page after setAdapter, so the counter is set
		// to 1/1 here.
		fragment.pageNumberText.setText("1/1");
	}
}
