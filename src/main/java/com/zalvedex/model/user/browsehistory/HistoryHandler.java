package com.zalvedex.model.user.browsehistory;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows loaded history (0x08 goods, 0x09 shops; the rows come in obj) and redraws a list after a
 * row was deleted (0x13 goods, 0x14 shops). The tip shows while the list is empty.
 */
final class HistoryHandler extends Handler {
	final HistoryViewControllerFragment fragment;

	HistoryHandler(HistoryViewControllerFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0x08:
			fragment.goodsList = (ArrayList<HashMap<String, String>>) message.obj;
			fragment.goodsListView.setAdapter(fragment.new GoodsAdapter());
			showTips(fragment.goodsList.isEmpty(), "您还没有浏览过任何商品");
			break;
		case 0x09:
			fragment.shopsList = (ArrayList<HashMap<String, String>>) message.obj;
			fragment.shopsListView.setAdapter(fragment.new ShopsAdapter());
			showTips(fragment.shopsList.isEmpty(), "您还没有浏览过任何商铺");
			break;
		case 0x13:
			((HistoryViewControllerFragment.GoodsAdapter) fragment.goodsListView.getAdapter()).notifyDataSetChanged();
			showTips(fragment.goodsList.isEmpty(), "您还没有浏览过任何商品");
			break;
		case 0x14:
			((HistoryViewControllerFragment.ShopsAdapter) fragment.shopsListView.getAdapter()).notifyDataSetChanged();
			showTips(fragment.shopsList.isEmpty(), "您还没有浏览过任何商铺");
			break;
		}
	}

	private void showTips(boolean empty, String text) {
		fragment.tipsView.setText(text);
		fragment.tipsView.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
