/*
 * Shows full-screen images one per page in a swipeable pager, starting at a position given by the
 * launching intent. onCreate reads the url array and start index from the extras that
 * ImageGridActivity.openImagePager writes, builds the display options and hands the urls to
 * PagerImageAdapter. Each page inflates its own layout with a progress spinner and asks the shared
 * image loader for a square image as wide as the screen. The current page is saved with instance
 * state and, on recreation, takes precedence over the intent's index.
 */
package com.zalvedex.model.shop.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/*
 * 图片浏览页面
 */
public class ImagePagerActivity extends BaseFragmentActivity {

	ViewPager viewPager;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private static final String statePositionKey = "STATE_POSITION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);

		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle.getStringArray("com.zalvedex.IMAGES");
		// Defaults to page 0 when the intent gives no position; a saved instance state overrides
		// it, so recreation keeps the page the user was on.
		int pagerIndex = bundle.getInt("com.zalvedex.IMAGE_POSITION", 0);
		if (savedInstanceState != null) {
			pagerIndex = savedInstanceState.getInt(statePositionKey);
		}
		// resetViewBeforeLoading clears the image view before each load, and EXACTLY scales to the
		// target size. The displayer fades each image in over 300 ms, and only disk caching is
		// switched on.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.nopic_big)
				.showImageOnFail(R.drawable.nopic_big)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
			.build();

		viewPager = (ViewPager) findViewById(R.id.pager);
		PagerAdapter pagerAdapter = new PagerImageAdapter(imageUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(pagerIndex);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(statePositionKey, viewPager.getCurrentItem());
	}

	class PagerImageAdapter extends PagerAdapter {

		private String[] urls;
		private LayoutInflater inflater;

		PagerImageAdapter(String[] urls) {
			this.urls = urls;
			inflater = getLayoutInflater();
		}

		/**
		 * Removes the same view that instantiateItem returned as the page's key.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return urls.length;
		}

		/**
		 * Inflates a page without attaching it and requests a width-by-width image, for example
		 * 720 by 720 on a 720-pixel-wide screen. It gives the page's spinner to a
		 * ProgressImageLoadingListener, adds the page at index 0 of the pager and returns the page
		 * view itself as the key.
		 */
		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					view, false);
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			int width = ImageUtils.getScreenWidth(ImagePagerActivity.this);
			String url = ImageUtils.getSizedImageUrl(ImagePagerActivity.this, urls[position],
					width, width);
			imageLoader.displayImage(url, imageView, displayOptions,
					new ProgressImageLoadingListener(this, spinner));
			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		/**
		 * Since instantiateItem returns the page view as its key, a view matches its key only when
		 * both are the same view.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared image loader's running tasks as the activity goes away.
		imageLoader.stop();
        imageLoader = null;
	}

}
