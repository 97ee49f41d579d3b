/*
 * Handles confirm in the NatureArea picker. It closes the popup and checks the second and third
 * wheel positions against the lists behind them. It then passes the three chosen NatureArea
 * objects to the listener or shows a toast.
 */
package com.zalvedex.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalvedex.vo.NatureArea;

final class NatureAreaClickListener implements OnClickListener {
	final NatureAreaPicker picker;

	NatureAreaClickListener(NatureAreaPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		picker.popupWindow.dismiss();
		// Here communities backs the second wheel and areas backs the third, so each index is
		// checked against its own list. An empty list fails the check, since every index is at
		// least 0.
		if (picker.communities == null || picker.areas == null
				|| picker.cityWheel.getCurrentItem() >= picker.communities.size()
				|| picker.communityWheel.getCurrentItem() >= picker.areas.size()
				|| picker.communityWheel.getCurrentItem() < 0) {
			Toast.makeText(picker.context, "亲，您还没选好哦！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 要回调的三个值：（省，市，社区）
			NatureArea province = picker.cities.get(picker.provinceWheel.getCurrentItem());
			NatureArea city = picker.communities.get(picker.cityWheel.getCurrentItem());
			NatureArea community = picker.areas.get(picker.communityWheel.getCurrentItem());
			if (picker.listener != null) {
				picker.listener.onAreasSelected(province, city, community);
			}
		}
	}
}
