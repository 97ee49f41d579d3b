package com.zalvedex.model.setting;

import com.zalvedex.settings.AboutData;

/**
 * Off the main thread: fetches the about texts into activity.about, then tells AboutHandler with
 * message 1 whether or not that worked.
 */
final class AboutLoadRunnable implements Runnable {

	final AboutActivity activity;

	AboutLoadRunnable(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.about = AboutData.getAbout();
		activity.handler.sendEmptyMessage(1);
	}
}
