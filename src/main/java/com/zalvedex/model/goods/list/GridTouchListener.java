package com.zalvedex.model.goods.list;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the goods grid while the category panel is open closes the panel.
 */
final class GridTouchListener implements View.OnTouchListener {

	final GoodsListFragment fragment;

	GridTouchListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.hideBarLayout.isLeftShown()) {
			fragment.hideBarLayout.hideBar();
			return true;
		}
		return false;
	}
}
