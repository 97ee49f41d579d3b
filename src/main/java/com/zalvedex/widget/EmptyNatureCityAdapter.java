/*
 * A wheel adapter with no items, used on the second NatureArea wheel when the selected first-level
 * entry has no children; getItem returns null for any index.
 */
package com.zalvedex.widget;

final class EmptyNatureCityAdapter implements
		kankan.wheel.widget.WheelAdapter {
	final NatureCityChangeListener parent;

	EmptyNatureCityAdapter(NatureCityChangeListener parent) {
		this.parent = parent;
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
