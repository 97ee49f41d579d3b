/*
 * Wraps a call to FindPushActivtiy_.access$1400 on the activity as a Runnable to post and run
 * later.
 */
package com.zalvedex.model.find.push;

final class CreateThumbsRunnable implements Runnable {
	final FindPushActivtiy_ activity;

	CreateThumbsRunnable(FindPushActivtiy_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FindPushActivtiy_.access$1400(activity);
	}
}
