/*
 * Applies background results to a DailyFavorableView, switching on message.what, on the thread
 * that created the view.
 */
package com.zalvedex.home;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.adapter.CategoryAdapter;
import com.zalvedex.vo.form.GoodForm;

import java.util.ArrayList;

final class FavorableHandler extends Handler {
	
	final DailyFavorableView owner;

	FavorableHandler(DailyFavorableView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
		// 1 and 4100 share one path: set the title to the form's city name if a form is loaded,
		// then stop the list indicators.
		case 4100:
			if (owner.areaForm != null)
				owner.cityTitle.setText(owner.areaForm.getCity_name());
			owner.refreshGoods();
			break;
		case 17:
			// Sets the category adapter only once categories exist; popup must already be
			// non-null.
			if (owner.categories != null) {
				owner.popup.setAdapter(new CategoryAdapter(owner.categories,
						owner.context));
			}
			break;
		case 5:
			// obj must be an ArrayList of GoodForm; each page is appended after the earlier ones
			// and never replaces them.
			owner.goodForms.addAll((ArrayList<GoodForm>) message.obj);
			owner.goodsAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
