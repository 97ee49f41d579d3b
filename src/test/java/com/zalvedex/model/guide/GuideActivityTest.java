/*
 * Checks that the guide shows four pages in order. Taps on the first three leave the activity open
 * and a tap on the last finishes it. The pager is moved without animation and the looper idled so
 * that shownPage can find, by its left edge, the page laid out at the pager's scroll position.
 */
package com.zalvedex.model.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide: four pages in order; touching the last one closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void pagesThroughFourPagesAndTheLastClosesTheGuideWhenTouched() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());

		String[] texts = { "社区里的商店", "送货上门", "每日签到赚积分", "开始购物" };
		View page = null;
		for (int i = 0; i < texts.length; i++) {
			// Smooth scrolling is off and the looper is idled so that the scroll position is final
			// before the page is looked up.
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			page = shownPage(pager);
			assertEquals(texts[i], ((TextView) page).getText().toString());
			// Only the first three pages are tapped here. The loop leaves page pointing at the
			// last page for the final tap.
			if (i < texts.length - 1) {
				page.performClick();
				assertFalse(activity.isFinishing());
			}
		}
		page.performClick();
		assertTrue(activity.isFinishing());
	}

	/** The page laid out where the pager has scrolled to. */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == pager.getScrollX()) {
				return child;
			}
		}
		throw new AssertionError("no page shown at " + pager.getScrollX());
	}
}
