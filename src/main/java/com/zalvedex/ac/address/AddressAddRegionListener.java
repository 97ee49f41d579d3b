/*
 * Copies the three areas chosen in a NatureAreaPicker into the add screen, where SaveAddressTask
 * later reads their ids, and shows their names as the region text.
 */
package com.zalvedex.ac.address;

import com.zalvedex.vo.NatureArea;
import com.zalvedex.widget.NatureAreaListener;

final class AddressAddRegionListener implements NatureAreaListener {
	final AddressAddActivity activity;

	AddressAddRegionListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAreasSelected(NatureArea province, NatureArea district,
			NatureArea subdistrict) {
		activity.provinceArea = province;
		activity.cityArea = district;
		activity.districtArea = subdistrict;
		// The first two names are joined by a space and the last is appended directly, so names A,
		// B and C read as "A BC".
		activity.regionView.setText(province.getName() + " "
				+ district.getName() + subdistrict.getName());
	}

}
