/*
 * Handles message 1 from AboutLoader by copying the fetched AboutInfo strings into AboutActivity's
 * text views, rendering each one as HTML.
 */
package com.zalvedex.settings;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

final class AboutHandler extends Handler {

	final AboutActivity activity;
	
	AboutHandler(AboutActivity ctx) {
		super();
		activity = ctx;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Null when the fetch failed; the views then keep their layout text.
				if (activity.aboutInfo != null) {
					// getInfo is the only getter that can return null, so it alone needs this
					// check.
					if (activity.aboutInfo.getInfo() != null) activity.infoView.setText(Html.fromHtml(activity.aboutInfo.getInfo()));
					activity.versionView.setText(Html.fromHtml(activity.aboutInfo.getVersion()));
					activity.siteView.setText(Html.fromHtml(activity.aboutInfo.getSite()));
					activity.serviceView.setText(Html.fromHtml(activity.aboutInfo.getService()));
					activity.disclaimerView.setText(Html.fromHtml(activity.aboutInfo.getDisclaimer()));
				}
				break;
			default:
				break;
		}
	}
}
