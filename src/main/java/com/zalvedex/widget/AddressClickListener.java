/*
 * Handles the confirm button of the three-wheel address popup. It closes the window, then checks
 * the second and third wheel positions against the lists the picker holds. It then either shows a
 * toast or passes the joined names and the chosen community to the picker's listener.
 */
package com.zalvedex.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

final class AddressClickListener implements OnClickListener {
	final AddressPicker picker;

	AddressClickListener(AddressPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		// The window closes before validation, so a failed check leaves only the toast and the
		// picker has to be shown again.
		picker.popupWindow.dismiss();
		// The area list and the second wheel's index are checked with the community list and the
		// third wheel's.
		if (picker.communities==null||picker.areas==null||picker.cityWheel.getCurrentItem() >= picker.areas.size()||picker.communityWheel.getCurrentItem() >= picker.communities.size()||picker.communityWheel.getCurrentItem()<0) {
			Toast.makeText(picker.context, "亲，您还没选好哦！", Toast.LENGTH_SHORT).show();
		} else {
			HuihengduoCity city =picker.cities.get(picker.provinceWheel.getCurrentItem());
			HuihengduoArea area=picker.areas.get(picker.cityWheel.getCurrentItem());
			HuihengduoComunity comunity = picker.communities.get(picker.communityWheel.getCurrentItem());
			if (picker.listener != null) {
				// Only the first two names are separated by a space: names A, B and C give "A BC".
				picker.listener.onAddressSelected(city.getName() + " " + area.getName() + comunity.getName(), comunity);
			}
		}
	}
}
