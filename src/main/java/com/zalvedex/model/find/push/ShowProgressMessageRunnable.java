/*
 * A Runnable that carries an activity and a text, both fixed when it is built, and passes them to
 * FindPushActivtiy_.access$1000 when it runs.
 */
package com.zalvedex.model.find.push;

final class ShowProgressMessageRunnable implements Runnable {
	final FindPushActivtiy_ activity;
	final String text;

	ShowProgressMessageRunnable(FindPushActivtiy_ activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		FindPushActivtiy_.access$1000(activity, text);
	}
}
