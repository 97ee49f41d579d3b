/*
 * Opens ConvertDetailActivity for the tapped row, passing the order at that position under the
 * "singorder" extra.
 */
package com.zalvedex.model.user.convert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail of the exchange order tapped.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ConvertActivity activity;

	ListItemClickListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ConvertDetailActivity.class);
		// position indexes orders directly, so orders must match the adapter's rows one to one.
		intent.putExtra("singorder", activity.orders.get(position));
		activity.startActivity(intent);
	}
}
