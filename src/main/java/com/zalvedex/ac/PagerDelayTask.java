package com.zalvedex.ac;

/**
 * Offers the login-or-register chooser shortly after the city screen opens.
 */
final class PagerDelayTask implements Runnable {
	private final CityActivity activity;

	PagerDelayTask(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.checkFirstLogin();
		}
	}
}
