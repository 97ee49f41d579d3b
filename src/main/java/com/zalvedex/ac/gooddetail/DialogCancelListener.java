/*
 * Dialog button listener whose onClick is empty, so a press adds no action beyond the dialog's own
 * handling.
 */
package com.zalvedex.ac.gooddetail;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final GoodDetailActivity activity;

	DialogCancelListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
