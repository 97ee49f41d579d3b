package com.zalvedex.model.user.collection;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The outcome of removing a favourite (19 goods, 20 shops; obj is the row, arg1 1 when removed):
 * a removed row leaves its list, otherwise the user is told.
 */
final class CollectMessageHandler extends Handler {
	final CollectViewController fragment;

	CollectMessageHandler(CollectViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what != 19 && message.what != 20) {
			return;
		}
		if (message.arg1 != 1) {
			fragment.showToast("取消收藏失败");
			return;
		}
		boolean empty;
		if (message.what == 19) {
			fragment.goods.remove(message.obj);
			fragment.goodsAdapter.notifyDataSetChanged();
			empty = fragment.goods.isEmpty();
		} else {
			fragment.shops.remove(message.obj);
			fragment.shopsAdapter.notifyDataSetChanged();
			empty = fragment.shops.isEmpty();
		}
		fragment.showToast("已取消收藏");
		fragment.tipsText.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
