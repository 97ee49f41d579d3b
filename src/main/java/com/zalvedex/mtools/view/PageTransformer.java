package com.zalvedex.mtools.view;

import android.view.View;

/**
 * Page animation hook for pagers. support-v4 r7's ViewPager has no PageTransformer of its own.
 * position is the page's offset from the current page: 0 centred, -1 one page left, 1 one page
 * right.
 */
public interface PageTransformer {
	void transformPage(View page, float position);
}
