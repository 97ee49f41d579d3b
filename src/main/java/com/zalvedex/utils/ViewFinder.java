package com.zalvedex.utils;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Looks views up under a root for the generated view binders. Views and activities can't be handed on as
 * HasViews themselves: their findViewById is generic (and final in View) since Android 8.
 */
public final class ViewFinder implements HasViews {
	private final View root;

	public ViewFinder(View root) {
		this.root = root;
	}

	@Override
	public View findViewById(int id) {
		return root.findViewById(id);
	}
}
