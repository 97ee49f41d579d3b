/*
 * Passes each click on its view to openAlbumPicker of the FindPushActivtiy it was built with.
 */
package com.zalvedex.model.find.push;

import android.view.View;

final class AlbumOptionClickListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	AlbumOptionClickListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAlbumPicker();
	}
}
