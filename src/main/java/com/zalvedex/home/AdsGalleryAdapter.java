/*
 * Feeds the ad gallery from ChannelPage.ads. It reports an endless count and maps each position
 * back onto the list by modulo, so the ads repeat as the user scrolls. Each call builds a new
 * full-width ImageView that ImageLoader fills.
 */
package com.zalvedex.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Ads;

final class AdsGalleryAdapter extends BaseAdapter {

	AdsGalleryAdapter(ChannelPage home) {
		this.home = home;
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(home.context);
		// With 3 ads, position 7 gives 7 % 3 = 1, which is the second ad. home.ads must be
		// non-empty, or the modulo divides by zero.
		Ads ads = home.ads.get(position % home.ads.size());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The width matches the parent; the height is fixed at 280 pixels.
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, 280));
		ImageLoader.displayImage(ads.getImg(), imageView);
		return imageView;
	}

	final ChannelPage home;

}
