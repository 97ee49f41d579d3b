package com.zalvedex.widget;

final class EmptyCommunityAdapter implements
		kankan.wheel.widget.d {
	final CommunityChangeListener parent;

	EmptyCommunityAdapter(CommunityChangeListener communityChangeListener) {
		this.parent = communityChangeListener;
	}

	@Override
	public final int a() {
		return 0;
	}

	@Override
	public final String a(int index) {
		return null;
	}

	@Override
	public final int b() {
		return 0;
	}
}
