package com.zalvedex.model.goods.detail;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.Navigator;

/**
 * Opens the detail of the goods tapped in the barcode list; row 0 is the list's header.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final GoodListByCodeActivity activity;

	ListItemClickListener(GoodListByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0 && position <= this.activity.goods.size()) {
			Navigator.openGoodsDetail(this.activity, this.activity.goods.get(position - 1).getId());
		}
	}

}
