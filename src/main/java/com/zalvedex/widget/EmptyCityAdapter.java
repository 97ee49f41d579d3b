package com.zalvedex.widget;

final class EmptyCityAdapter implements
		kankan.wheel.widget.d {
	final CityChangeListener parent;

	EmptyCityAdapter(CityChangeListener cityChangeListener) {
		this.parent = cityChangeListener;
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
