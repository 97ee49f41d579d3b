/*
 * A wheel adapter with no items, set on the third address wheel when the selected second-level
 * entry has no children; getItem returns null for any index.
 */
package com.zalvedex.widget;

final class EmptyCommunityAdapter implements
		kankan.wheel.widget.WheelAdapter {
	final CommunityChangeListener parent;

	EmptyCommunityAdapter(CommunityChangeListener communityChangeListener) {
		this.parent = communityChangeListener;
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
