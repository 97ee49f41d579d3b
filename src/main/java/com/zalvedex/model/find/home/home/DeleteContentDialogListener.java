package com.zalvedex.model.find.home.home;

import android.content.DialogInterface;

/**
 * The entry's menu: its one item, "删除", deletes the entry.
 */
final class DeleteContentDialogListener implements DialogInterface.OnClickListener {

	final FindHomeItemView view;

	DeleteContentDialogListener(FindHomeItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			view.presenter.deleteContent(view.findList, view.position);
		}
	}
}
