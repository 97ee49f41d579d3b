/*
 * A Runnable that holds a FindPushActivtiy_ and calls FindPushActivtiy_.access$700 on it each time
 * it runs.
 */
package com.zalvedex.model.find.push;

final class RefreshImageListRunnable implements Runnable {
	final FindPushActivtiy_ activity;

	RefreshImageListRunnable(FindPushActivtiy_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FindPushActivtiy_.access$700(activity);
	}
}
