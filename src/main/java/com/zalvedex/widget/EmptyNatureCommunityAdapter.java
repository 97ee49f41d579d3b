/*
 * A wheel adapter with no items, used on the third NatureArea wheel when the selected second-level
 * entry has no children; getItem returns null for any index.
 */
package com.zalvedex.widget;

final class EmptyNatureCommunityAdapter implements
		kankan.wheel.widget.WheelAdapter {
	final NatureCommunityChangeListener parent;

	EmptyNatureCommunityAdapter(NatureCommunityChangeListener parent) {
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
