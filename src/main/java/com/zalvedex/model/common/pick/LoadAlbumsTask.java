/*
 * Runs the album loading of a PickFromAlbumActivity_ as a background executor task, under the id,
 * delay and serial key given to it.
 */
package com.zalvedex.model.common.pick;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the album query of PickFromAlbumActivity off the main thread.
 */
final class LoadAlbumsTask extends BackgroundExecutor.Task {
	final PickFromAlbumActivity_ activity;

	LoadAlbumsTask(PickFromAlbumActivity_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			PickFromAlbumActivity_.callSuperLoadAlbums(activity);
		} catch (Throwable e) {
			// Anything thrown during the load goes to the default uncaught-exception handler of
			// the process instead of ending inside the task.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
