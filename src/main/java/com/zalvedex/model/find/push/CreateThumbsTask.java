package com.zalvedex.model.find.push;

import org.androidannotations.api.BackgroundExecutor;

final class CreateThumbsTask extends BackgroundExecutor.Task {
	final FindPushActivtiy_ activity;

	CreateThumbsTask(FindPushActivtiy_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			FindPushActivtiy_.access$1400(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
