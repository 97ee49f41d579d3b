/*
 * Off the UI thread, sends the feedback text together with the current user's uid, then reports
 * the result on the UI thread.
 */
package com.zalvedex.settings;

import com.zalvedex.utils.UserSession;

final class FeedBackSubmitter implements Runnable {

	final FeedBackActivity activity;
	
	FeedBackSubmitter(FeedBackActivity ctx) {
		activity = ctx;
	}
	
	@Override
	public final void run() {
		// The toasts are shown on the UI thread.
		final boolean success = FeedBackApi.sendFeedback(UserSession.user.getUid(), activity.feedBackEdit.getText().toString());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Success closes the screen; failure keeps it open with the text so the user can
				// send again.
				if (success) {
					activity.showToast("评价成功");
					activity.finish();
				} else {
					activity.showToast("评价失败，请重试");
				}
			}
		});
	}
}
