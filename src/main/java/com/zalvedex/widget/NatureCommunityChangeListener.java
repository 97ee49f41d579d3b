/*
 * Reacts to the second NatureArea wheel by replacing the picker's areas list with the selected
 * entry's children and refilling the third wheel.
 */
package com.zalvedex.widget;

final class NatureCommunityChangeListener implements
		kankan.wheel.widget.OnWheelChangedListener {
	final NatureCityChangeListener parent;

	NatureCommunityChangeListener(NatureCityChangeListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onChanged(kankan.wheel.widget.WheelView wheel, int oldValue, int index) {
		// The index comes from the second wheel, which NatureCityChangeListener filled from the
		// same communities list.
		parent.parent.areas = parent.parent.communities.get(index)
				.getChild();

		if (parent.parent.areas != null && parent.parent.areas.size() > 0) {
			String[] communities = new String[parent.parent.areas.size()];
			for (int i = 0; i < communities.length; i++) {
				communities[i] = parent.parent.areas.get(i).getName();
			}

			kankan.wheel.widget.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.ArrayWheelAdapter<String>(communities);
			parent.parent.communityWheel.setAdapter(adapter);
			// Selects the middle entry, for example index 1 of 3.
			parent.parent.communityWheel.setCurrentItem(communities.length / 2);
		} else {
			// An empty or null list makes NatureAreaClickListener's size check fail, so confirm
			// shows the prompt toast.
			parent.parent.communityWheel.setAdapter(new EmptyNatureCommunityAdapter(this));
		}
	}

}
