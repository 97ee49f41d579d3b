/*
 * Reacts to the first NatureArea wheel. It refills the second wheel from the selected entry's
 * children, then installs and runs a fresh NatureCommunityChangeListener so the third wheel
 * follows at once.
 */
package com.zalvedex.widget;

import android.util.Log;
import android.widget.Toast;

final class NatureCityChangeListener implements kankan.wheel.widget.OnWheelChangedListener {
	final NatureAreaPicker parent;
	private NatureCommunityChangeListener communityListener;

	NatureCityChangeListener(NatureAreaPicker parent) {
		this.parent = parent;
	}

	@Override
	public final void onChanged(kankan.wheel.widget.WheelView wheel, int oldValue, int index) {
		// areas is refreshed below through the second wheel's listener.
		parent.communities = parent.cities
				.get(index).getChild();
		Log.d("xxxxxxx", String.valueOf(index));

		// When the child list is null or empty, the second wheel gets an empty adapter. In that
		// case areas and the third wheel keep their previous contents.
		if (parent.communities != null && parent.communities.size() > 0) {
			String[] cities = new String[parent.communities.size()];
			for (int i = 0; i < cities.length; i++) {
				cities[i] = parent.communities.get(i).getName();
			}

			kankan.wheel.widget.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.ArrayWheelAdapter<String>(
					cities);
			parent.cityWheel.setAdapter(adapter);
			// The middle entry is preselected: 6 names give index 3.
			parent.cityWheel.setCurrentItem(cities.length / 2);
			// The previous NatureCommunityChangeListener is replaced by a fresh one on every change.
			parent.cityWheel.removeChangingListener(communityListener);
			communityListener = new NatureCommunityChangeListener(this);
			parent.cityWheel
					.addChangingListener(communityListener);
			// Invoked by hand because it is registered after setCurrentItem; without this call the
			// third wheel would wait for a scroll.
			communityListener.onChanged(parent.cityWheel, parent.cityWheel.getCurrentItem(),
					parent.cityWheel.getCurrentItem());
		} else {
			// 没有子分类
			Toast.makeText(parent.context, "没有子分类。", 1000).show();
			parent.cityWheel.setAdapter(new EmptyNatureCityAdapter(this));
		}
	}

}
