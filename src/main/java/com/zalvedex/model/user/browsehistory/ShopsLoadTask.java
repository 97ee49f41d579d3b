package com.zalvedex.model.user.browsehistory;

import android.os.Message;

import com.zalvedex.mtools.dao.HistoryBrowserDao;

/**
 * Reads the browsed shops, newest first, off the main thread; HistoryHandler shows them.
 */
final class ShopsLoadTask implements Runnable {
	final HistoryViewControllerFragment fragment;

	ShopsLoadTask(HistoryViewControllerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HistoryBrowserDao dao = new HistoryBrowserDao(fragment.getActivity());
		Message.obtain(fragment.handler, 0x09, dao.queryByType("2")).sendToTarget();
	}
}
