/*
 * Fetches the ads into the shared ChannelPage.ads field, then sends message 0 to its handler.
 */
package com.zalvedex.home;

import com.zalvedex.api.AdsApi;

final class AdsLoader implements Runnable {
	AdsLoader(ChannelPage home) {
		this.home = home;
	}

	@Override
	public final void run() {
		home.ads = AdsApi.getAds();
		home.handler.sendEmptyMessage(0);
	}

	final ChannelPage home;
}
