/*
 * Stores the picked province, city and district in the detail screen, replacing the objects built
 * from the saved address so UpdateAddressTask sends the new ids. It also writes their names to the
 * region text.
 */
package com.zalvedex.ac.address;

import com.zalvedex.vo.NatureArea;
import com.zalvedex.widget.NatureAreaListener;

final class AddressDetailRegionListener implements NatureAreaListener {
	final AddressDetailActivity activity;

	AddressDetailRegionListener(AddressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAreasSelected(NatureArea province, NatureArea city,
			NatureArea district) {
		activity.provinceArea = province;
		activity.cityArea = city;
		activity.districtArea = district;
		// Province P, city C and district D show as "P CD"; only the first gap gets a space.
		activity.regionView.setText(
				province.getName() + " "
						+ city.getName() + district.getName());
	}

}
