/*
 * A wheel adapter with no items, set on the second address wheel when the chosen first-level entry
 * has no children; getItem returns null for any index.
 */
package com.zalvedex.widget;

final class EmptyCityAdapter implements
		kankan.wheel.widget.WheelAdapter {
	final CityChangeListener parent;

	EmptyCityAdapter(CityChangeListener cityChangeListener) {
		this.parent = cityChangeListener;
	}

	@Override
	public final int getItemsCount() {
		return 0;
	}

	@Override
	public final String getItem(int index) {
		return null;
	}

	@Override
	public final int getMaximumLength() {
		return 0;
	}
}
