/*
 * Reacts to the second address wheel by replacing the picker's community list with the children of
 * the selected area and refilling the third wheel.
 */
package com.zalvedex.widget;

final class CommunityChangeListener implements kankan.wheel.widget.OnWheelChangedListener {
	final CityChangeListener parent;

	CommunityChangeListener(CityChangeListener cityChangeListener) {
		this.parent = cityChangeListener;
	}

	@Override
	public final void onChanged(kankan.wheel.widget.WheelView wheel, int oldValue, int index) {
		// The index comes from the second wheel, which CityChangeListener filled from the same
		// areas list.
		parent.parent.communities = parent.parent.areas.get(index)
				.getChild();

		if (parent.parent.communities != null && parent.parent.communities.size() > 0) {
			String[] communities = new String[parent.parent.communities.size()];
			for (int i = 0; i < communities.length; i++) {
				communities[i] = parent.parent.communities.get(i).getName();
			}

			kankan.wheel.widget.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.ArrayWheelAdapter<String>(communities);
			parent.parent.communityWheel.setAdapter(adapter);
			// Selects the middle entry, for example index 3 of 7.
			parent.parent.communityWheel.setCurrentItem(communities.length / 2);
		} else {
			// 没有子分类
			parent.parent.communityWheel.setAdapter(new EmptyCommunityAdapter(this));
		}
	}
}
