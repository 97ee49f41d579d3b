/*
 * Worker-thread task that fetches AboutInfo into AboutActivity and then notifies that activity's
 * handler.
 */
package com.zalvedex.settings;

final class AboutLoader implements Runnable {
	
	final AboutActivity activity;
	
	AboutLoader(AboutActivity ctx) {
		activity = ctx;
	}
	
	@Override
	public final void run() {
		activity.aboutInfo = AboutInfoApi.fetchAboutInfo();
		// Sent even when the fetch returned null. The field is set first, so the handler reads the
		// result.
		activity.handler.sendEmptyMessage(1);
	}
}
