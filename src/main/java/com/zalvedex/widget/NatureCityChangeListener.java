package com.zalvedex.widget;

import android.util.Log;
import android.widget.Toast;

/**
 * Runs when the first wheel changes; fills communities, the second level in this picker.
 */
final class NatureCityChangeListener implements kankan.wheel.widget.c {
	final NatureAreaPicker parent;

	NatureCityChangeListener(NatureAreaPicker parent) {
		this.parent = parent;
	}

	@Override
	public final void a(int index) {
		// areas keeps its old value until the second wheel changes.
		parent.communities = parent.cities
				.get(index).getChild();
		Log.d("xxxxxxx", String.valueOf(index));

		if (parent.communities != null && parent.communities.size() > 0) {
			String[] cities = new String[parent.communities.size()];
			for (int i = 0; i < cities.length; i++) {
				cities[i] = parent.communities.get(i).getName();
			}

			kankan.wheel.widget.a<String> adapter = new kankan.wheel.widget.a<String>(
					cities, (byte) 0);
			parent.cityWheel.a(adapter);
			// Half the count, rounded down: 5 names give 2.
			parent.cityWheel.a(cities.length / 2);
			parent.cityWheel
					.a(new NatureCommunityChangeListener(this));
		} else {
			// 没有子分类
			Toast.makeText(parent.context, "没有子分类。", 1000).show();
			// A null or empty child list gets an adapter that reports no items.
			parent.cityWheel.a(new EmptyNatureCityAdapter(this));
		}
	}

}
