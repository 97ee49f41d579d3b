/*
 * A tap finishes the fragment's host activity, so the fragment must be attached or getActivity()
 * returns null.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Closes the comments screen.
 */
final class BackClickListener implements View.OnClickListener {

	final GoodsCommentFragment fragment;

	BackClickListener(GoodsCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.getActivity().finish();
	}

}
