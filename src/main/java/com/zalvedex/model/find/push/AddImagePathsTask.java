package com.zalvedex.model.find.push;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;

final class AddImagePathsTask extends BackgroundExecutor.Task {
	final FindPushActivtiy_ activity;
	final ArrayList<String> imagesFilesPath;

	AddImagePathsTask(FindPushActivtiy_ activity, String id, int delay, String serial, ArrayList<String> imagesFilesPath) {
		super(id, delay, serial);
		this.activity = activity;
		this.imagesFilesPath = imagesFilesPath;
	}

	@Override
	public void execute() {
		try {
			FindPushActivtiy_.access$1300(activity, imagesFilesPath);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
