/*
 * Reacts to message 0 by showing the owning ChannelPage's ad gallery, hiding its loading text and
 * binding a fresh AdsGalleryAdapter.
 */
package com.zalvedex.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CategoryHandler extends Handler {
	final ChannelPage owner;
	CategoryHandler(ChannelPage channelPage) {
		this.owner = channelPage;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// While ads is null the message changes nothing and the loading text stays visible.
			if (owner.ads != null) {
				owner.gallery.setVisibility(View.VISIBLE);
				owner.loadingText.setVisibility(View.GONE);
				owner.gallery.setAdapter(new AdsGalleryAdapter(owner));
			}
			break;
		default:
			break;
		}
	}
}
