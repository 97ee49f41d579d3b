package com.zalvedex.settings;

import android.os.Looper;

import com.zalvedex.utils.UserSession;

final class FeedBackSubmitter implements Runnable {

	final FeedBackActivity activity;
	
	FeedBackSubmitter(FeedBackActivity ctx) {
		activity = ctx;
	}
	
	@Override
	public final void run() {
		// A Toast needs a Looper on this worker thread. Looper.loop below then blocks this thread
		// from that point on.
		Looper.prepare();
		if (FeedBackApi.sendFeedback(UserSession.user.getUid(), activity.feedBackEdit.getText().toString())) {
			activity.showToast("评价成功");
			activity.finish();
		} else {
			activity.showToast("评价失败，请重试");
		}
		Looper.loop();
	}
}
