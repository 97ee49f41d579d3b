/*
 * A page-change animation that leaves pages at or left of centre untouched. Pages to the right are
 * faded, shrunk and shifted against their motion, so they appear to recede behind the current
 * page.
 */
package com.zalvedex.mtools.view;

import android.view.View;

/**
 * 自引导界面页面切换的动画（渐变不透明效果）
 * 
 */
public class DepthPageTransformer implements PageTransformer {
	private static float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		
		if (position < -1) { // [-Infinity,-1)
			view.setAlpha(0);
		} else if (position <= 0) { //[-1,0]
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);
		} else if (position <= 1) { //(0,1]
			view.setAlpha(1 - position);
			view.setTranslationX(pageWidth * -position);
			// Position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875.
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
					* (1 - Math.abs(position));
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		} else {
			view.setAlpha(0);
		}

	}
}
