/*
 * Serves the guide's prebuilt views to a ViewPager. Each page is the view at its index, added to
 * the container when the pager asks for it and removed when the pager destroys it. The view itself
 * serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.zalvedex.model.guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through the guide's inflated views, in order.
 */
final class ViewPagerAdapter extends PagerAdapter {
	private final List<View> views;
	private final Activity activity;

	ViewPagerAdapter(List<View> views, Activity activity) {
		this.views = views;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = views.get(position);
		container.addView(page);
		// The last page closes the guide when touched.
		if (position == views.size() - 1) {
			// This listener is set again each time the last page is instantiated, and the new one
			// replaces the old.
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view lets the same instance be added again when its page comes back into
		// range.
		container.removeView((View) object);
	}
}
