package com.zalvedex.widget;

final class EmptyNatureCityAdapter implements
		kankan.wheel.widget.d {
	final NatureCityChangeListener parent;

	EmptyNatureCityAdapter(NatureCityChangeListener parent) {
		this.parent = parent;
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
