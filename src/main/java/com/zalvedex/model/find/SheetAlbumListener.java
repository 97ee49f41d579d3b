package com.zalvedex.model.find;

import android.view.View;

/**
 * The album choice of the avatar sheet: the sheet closes and the album picker opens.
 */
final class SheetAlbumListener implements View.OnClickListener {

	final FindEnterActivity activity;

	SheetAlbumListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sheetDialog.dismiss();
		activity.pickFromAlbum();
	}
}
