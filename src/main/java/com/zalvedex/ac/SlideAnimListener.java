/*
 * Waits for a slide-out animation to finish before popping the fragment manager's back stack, so
 * the fragment stays on screen while it slides; the start and repeat callbacks do nothing.
 */
package com.zalvedex.ac;

import android.support.v4.app.FragmentManager;
import android.view.animation.Animation;

/**
 * Pops the last pushed fragment once its slide-out has run.
 */
final class SlideAnimListener implements Animation.AnimationListener {
	private final BaseFragmentActivity activity;
	private final FragmentManager fragmentManager;

	SlideAnimListener(BaseFragmentActivity activity, FragmentManager fragmentManager) {
		this.activity = activity;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			fragmentManager.popBackStack();
		}
	}
}
