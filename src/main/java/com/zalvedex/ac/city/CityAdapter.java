/*
 * List adapter for the city popup's ListView that reads everything from its CityPopup. The row
 * count and names come from filteredCities, and each bound row is compared with the city_id saved
 * in settingsMap.
 */
package com.zalvedex.ac.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.activity.R;

final class CityAdapter extends BaseAdapter {
	final CityPopup popup;
	LayoutInflater inflater;

	CityAdapter(CityPopup popup) {
		this.popup = popup;
		inflater = LayoutInflater.from(popup.context);
	}

	public final int getCount() {
		return popup.filteredCities.size();
	}

	/**
	 * Returns the position boxed as an Integer, not the city; code that needs the city reads
	 * filteredCities at that position.
	 */
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int position, View convertView, ViewGroup viewgroup) {
		CityViewHolder cityViewHolder;
		View contentView;
		// item_city is inflated only when no recycled row is given. Its name TextView is kept in a
		// CityViewHolder tag, so recycled rows skip findViewById.
		if (convertView == null) {
			contentView = inflater.inflate(R.layout.item_city, null);
			cityViewHolder = new CityViewHolder(this);
			cityViewHolder.nameView = (TextView) contentView.findViewById(R.id.name);
			contentView.setTag(cityViewHolder);
		} else {
			contentView = convertView;
			cityViewHolder = (CityViewHolder) contentView.getTag();
		}
		cityViewHolder.nameView.setText(popup.filteredCities.get(position).getName());
		// When the saved city_id equals this row's city id, the list is moved to this row; with no
		// saved city_id the check is skipped.
		if (popup.settingsMap.get("city_id") != null) {
			if (popup.filteredCities.get(position).getId() == Integer.valueOf(popup.settingsMap.get("city_id")).intValue())
				popup.cityList.setSelection(position);
		}
		return contentView;
	}
}
