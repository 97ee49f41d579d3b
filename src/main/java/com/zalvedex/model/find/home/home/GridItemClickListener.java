/*
 * Opens the detail screen for a tapped feed entry, passing the entry's id.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * An entry of the feed: opens its detail.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {

	final FindContentWithTakePickView view;

	GridItemClickListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(view.getContext(), FindHomeContentDetailActivity_.class);
		// position indexes getItems() directly, so the grid must list items in that same order;
		// the id goes out under the "contentId" extra.
		intent.putExtra("contentId", view.getItems().get(position).getId());
		view.getContext().startActivity(intent);
	}
}
