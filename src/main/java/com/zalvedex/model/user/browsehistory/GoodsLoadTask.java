package com.zalvedex.model.user.browsehistory;

import android.os.Message;

import com.zalvedex.mtools.dao.HistoryBrowserDao;

/**
 * Reads the browsed goods, newest first, off the main thread; HistoryHandler shows them.
 */
final class GoodsLoadTask implements Runnable {
	final HistoryViewControllerFragment fragment;

	GoodsLoadTask(HistoryViewControllerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HistoryBrowserDao dao = new HistoryBrowserDao(fragment.getActivity());
		Message.obtain(fragment.handler, 0x08, dao.queryByType("1")).sendToTarget();
	}
}
