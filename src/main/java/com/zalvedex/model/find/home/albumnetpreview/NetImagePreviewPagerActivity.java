/*
 * Pages through a list of remote images, one ImageDetailFragment per page. The launching intent
 * carries an ArrayList of URLs and a start index. onCreate resolves the start index, preferring a
 * saved position over the intent value. setupViews runs once views are injected. It wraps each URL
 * in an ImageItem that records its position and hands the list to a FragmentStatePagerAdapter. It
 * then sets the page indicator, registers the page-change listener and jumps to the start page.
 * onSaveInstanceState writes the current page back, so a recreated activity reopens on that page.
 */
package com.zalvedex.model.find.home.albumnetpreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.HackyViewPager;
import com.zalvedex.model.common.ImageItem;

import java.util.ArrayList;
import java.util.HashSet;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.album_layout)
public class NetImagePreviewPagerActivity extends BaseFragmentActivity {
	@ViewById(R.id.pager)
	HackyViewPager viewPager;
	@ViewById(R.id.right_cb)
	CheckBox rightCheckBox;
	@ViewById
	Button confirmButton;
	@ViewById
	TextView indicatorText;

	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	private static final String STATE_POSITION = "STATE_POSITION";
	/**
	 * Holds the intent's index, which is replaced by the saved position when the activity is being
	 * restored.
	 */
	int startIndex;

	private ArrayList<String> imageUrls;

	private ImagePagerAdapter pagerAdapter;
	ArrayList<ImageItem> previewItems = new ArrayList<ImageItem>();
	HashSet<Integer> checkedPositions = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		if (savedInstanceState != null) {
			// The intent value is the fallback, so a saved bundle without STATE_POSITION keeps the
			// index from the intent.
			startIndex = savedInstanceState.getInt(STATE_POSITION, startIndex);
		}
	}

	@AfterViews
	void setupViews() {
		// INVISIBLE rather than GONE, so both controls keep their layout space while hidden.
		rightCheckBox.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);

		// When the extra is missing, previewItems stays empty and the adapter reports zero pages.
		imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
		if (imageUrls != null) {
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageItem item = new ImageItem();
				item.setIndex(i);
				item.setUrl(imageUrls.get(i));
				previewItems.add(item);
			}
		}

		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), previewItems);

		viewPager.setAdapter(pagerAdapter);

		// The indicator is formatted with 1 and the page count, for example 1 and 5 for five URLs,
		// whatever startIndex is.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indicatorText.setText(text);

		IndicatorPageChangeListener listener = new IndicatorPageChangeListener(this);
		// The listener is registered before setCurrentItem, so a page change made by that jump can
		// reach it.
		viewPager.setOnPageChangeListener(listener);

		// ViewPager clamps the index to the valid page range, so a start index past the end lands
		// on the last page.
		viewPager.setCurrentItem(startIndex);
	}

	@Click
	void close() {
		finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		public ArrayList<ImageItem> items;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageItem> items) {
			super(fm);
			this.items = items;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager discard and recreate every page fragment whenever the
			// data set is reported as changed.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment from the item's URL, and the state adapter destroys
			// pages that move out of range.
			String url = items.get(position).getUrl();
			return ImageDetailFragment.newInstance(url);
		}
	}
}
