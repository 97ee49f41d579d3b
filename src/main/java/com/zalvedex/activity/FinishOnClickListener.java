/*
 * Click listener that finishes the CollectActivity it holds, which CollectActivity attaches to its
 * back button.
 */
package com.zalvedex.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

	final CollectActivity activity;

	FinishOnClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
