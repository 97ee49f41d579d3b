/*
 * Wraps one call as a Runnable that can be posted and run later: FindPushActivtiy_.access$1300
 * with the activity and the list of image file paths.
 */
package com.zalvedex.model.find.push;

import java.util.ArrayList;

final class AddImagePathsRunnable implements Runnable {
	final FindPushActivtiy_ activity;
	final ArrayList<String> imagesFilesPath;

	AddImagePathsRunnable(FindPushActivtiy_ activity, ArrayList<String> imagesFilesPath) {
		this.activity = activity;
		this.imagesFilesPath = imagesFilesPath;
	}

	@Override
	public void run() {
		FindPushActivtiy_.access$1300(activity, imagesFilesPath);
	}
}
