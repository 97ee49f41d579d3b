/*
 * A Runnable that calls FindPushActivtiy_.access$1200 on the activity it holds, once for each run.
 */
package com.zalvedex.model.find.push;

final class ShowUploadFailedDialogRunnable implements Runnable {
	final FindPushActivtiy_ activity;

	ShowUploadFailedDialogRunnable(FindPushActivtiy_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FindPushActivtiy_.access$1200(activity);
	}
}
