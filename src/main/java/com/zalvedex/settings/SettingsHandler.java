/*
 * Handler whose handleMessage matches no message code, so every message it receives is ignored.
 */
package com.zalvedex.settings;

import android.os.Handler;
import android.os.Message;

final class SettingsHandler extends Handler {

	final SettingsActivity activity;
	
	SettingsHandler(SettingsActivity ctx) {
		super();
		activity = ctx;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			default:
				break;
		}
	}
}
