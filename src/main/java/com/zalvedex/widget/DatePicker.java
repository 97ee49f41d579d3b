/*
 * Builds a popup with year, month and day wheels, preset to today, and a confirm button. Each
 * wheel index is an offset from the first value of its numeric range, which is how the constructor
 * turns calendar fields into positions. DatePickerClickListener maps the indices back through each
 * wheel's adapter and hands the text to the listener set here.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalvedex.activity.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public final class DatePicker {
	PopupWindow popupWindow;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	/**
	 * Optional; when it is null, confirming only closes the popup.
	 */
	DateSelectListener listener;
	private Button confirmButton;
	private Context context;

	public DatePicker(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.picker, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		yearWheel = (WheelView) (view.findViewById(R.id.year));
		monthWheel = (WheelView) (view.findViewById(R.id.month));
		dayWheel = (WheelView) (view.findViewById(R.id.day));
		confirmButton = (Button) (view.findViewById(R.id.bt_ok));
		confirmButton.setOnClickListener(new DatePickerClickListener(this));
		// Background plus focusable and outside-touchable let a touch outside the popup dismiss
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// The range starts at 2004, so index 0 is 2004 and the current year sits at year minus
		// 2004.
		yearWheel.setAdapter(new kankan.wheel.widget.NumericWheelAdapter(2004, 2040));
		yearWheel.setLabel("年");
		yearWheel.setCurrentItem(year-2004);
		Log.d("year", String.valueOf(year));
		// Two-digit formatting makes month 3 show as "03".
		monthWheel.setAdapter(new kankan.wheel.widget.NumericWheelAdapter(1, 12, "%02d"));
		// Calendar.MONTH is zero-based, so it is already the wheel index
		monthWheel.setCurrentItem(month);
		monthWheel.setLabel("月");
		// The day wheel always holds 1 to 31 whatever the month, formatted to two digits.
		dayWheel.setAdapter(new kankan.wheel.widget.NumericWheelAdapter(1, 31, "%02d"));
		dayWheel.setLabel("日");
		// DAY_OF_MONTH starts at 1 and the index at 0: day 9 is index 8.
		dayWheel.setCurrentItem(day - 1);
	}

	public final void show(View view) {
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public final void setListener(DateSelectListener listener) {
		this.listener = listener;
	}
}
