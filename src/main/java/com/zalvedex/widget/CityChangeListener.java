/*
 * Reacts to the first address wheel. It swaps the picker's second-level list and wheel items, then
 * installs and runs a fresh CommunityChangeListener so the third wheel follows at once.
 */
package com.zalvedex.widget;

import android.util.Log;
import android.widget.Toast;

final class CityChangeListener implements kankan.wheel.widget.OnWheelChangedListener {
	final AddressPicker parent;
	private CommunityChangeListener communityListener;

	CityChangeListener(AddressPicker parent) {
		this.parent = parent;
	}

	@Override
	public final void onChanged(kankan.wheel.widget.WheelView wheel, int oldValue, int index) {
			// Replaces areas each time; communities is refreshed below through the second
			// wheel's listener.
			parent.areas = parent.cities.get(index).getChild();
			Log.d("xxxxxxx", String.valueOf(index));

			// A null or empty child list takes the else branch. There the second wheel is emptied,
			// while communities and the third wheel keep their previous contents.
			if (parent.areas != null && parent.areas.size() > 0) {
				String[] cities = new String[parent.areas.size()];
				for (int i = 0; i < cities.length; i++) {
					cities[i] = parent.areas.get(i).getName();
				}

				kankan.wheel.widget.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.ArrayWheelAdapter<String>(
						cities);
				parent.cityWheel.setAdapter(adapter);
				// The middle entry is preselected: 5 names give index 2, and 4 names also give
				// index 2.
				parent.cityWheel.setCurrentItem(cities.length / 2);
				// The previous CommunityChangeListener is replaced by a fresh one on every city change.
				parent.cityWheel.removeChangingListener(communityListener);
				communityListener = new CommunityChangeListener(this);
				parent.cityWheel.addChangingListener(communityListener);
				// Called by hand with the current index, because it is registered after
				// setCurrentItem and would otherwise wait for the next scroll.
				communityListener.onChanged(parent.cityWheel, parent.cityWheel.getCurrentItem(),
						parent.cityWheel.getCurrentItem());
			} else {
				// 没有子分类
				Toast.makeText(parent.context, "没有子分类。", 1000).show();
				parent.cityWheel.setAdapter(new EmptyCityAdapter(this));
			}
		
	}
}
