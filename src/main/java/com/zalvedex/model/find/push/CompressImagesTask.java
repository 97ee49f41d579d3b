/*
 * Runs FindPushActivtiy_.access$1500 on the activity through BackgroundExecutor; the id, delay and
 * serial go to BackgroundExecutor.Task unchanged.
 */
package com.zalvedex.model.find.push;

import org.androidannotations.api.BackgroundExecutor;

final class CompressImagesTask extends BackgroundExecutor.Task {
	final FindPushActivtiy_ activity;

	CompressImagesTask(FindPushActivtiy_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			FindPushActivtiy_.access$1500(activity);
		} catch (Throwable e) {
			// Any throwable goes to the default uncaught-exception handler instead of leaving
			// execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
