package com.zalvedex.mtools.view;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Shared by the year and month wheels of the DatePicker: a new year or month resizes the day wheel
 * to that month's length.
 */
final class WheelChangedListener implements OnWheelChangedListener {

	final DatePicker picker;

	WheelChangedListener(DatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		picker.updateDayWheel(picker.yearWheel, picker.monthWheel, picker.dayWheel);
	}
}
