/*
 * A popup with year, month and day wheels. initView builds the popup and its buttons, then
 * initWheels fills the wheels from today's date. The year wheel's index is an offset from the
 * current year and the month index is the 0-based Calendar month; updateDayWheel uses both to
 * rebuild the day wheel with the right number of days. The OK and cancel button listeners and the
 * wheel change listener all receive this picker.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvedex.ac.R;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;
import kankan.wheel.widget.WheelView;

import java.util.Calendar;

public class DatePicker {
	PopupWindow popupWindow;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private Button cancelButton, okButton;
	private Context context;
	OnDateSelectListener listener;

	public DatePicker(Context context) {
		this.context = context;
		initView();
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View datePickerView = inflater.inflate(R.layout.picker, null);
		popupWindow = new PopupWindow(datePickerView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		yearWheel = (WheelView) datePickerView.findViewById(R.id.year);
		monthWheel = (WheelView) datePickerView.findViewById(R.id.month);
		dayWheel = (WheelView) datePickerView.findViewById(R.id.day);
		// button listener ,cancel and ok
		cancelButton = (Button) datePickerView.findViewById(R.id.bt_cance);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		okButton = (Button) datePickerView.findViewById(R.id.bt_ok);
		okButton.setOnClickListener(new OkClickListener(this));
		// With a background drawable set, focusable and outside-touchable let the back key and
		// touches outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		initWheels();
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 * 更改日期wheel,根据所选的月份和年份
	 **/
	void updateDayWheel(WheelView yearWheel, WheelView monthWheel,
			WheelView dayWheel) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day 1 is set before the year and month so the date cannot roll over. On the 31st,
		// setting month index 3 (April) would otherwise land in May and give the wrong maximum.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel starts at the current year, so index 2 means two years from now.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ yearWheel.getCurrentItem()); // adjust by current year
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// today - 1 highlights the current day-of-month index in every month shown.
		dayWheel.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, today - 1));
		// Keeps the chosen day but clamps it to the new month: index 30 (the 31st) with maxDays 30
		// becomes day 30, which is index 29.
		int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
		dayWheel.setCurrentItem(curDay - 1, true);
	}

	private void initWheels() {
		Calendar calendar = Calendar.getInstance();
		WheelChangedListener listener = new WheelChangedListener(this);
		// month
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "01", "02", "03", "04", "05", "06",
				"07", "08", "09", "10", "11", "12" };
		// Month indexes 0 to 11 match Calendar.MONTH, and the current month is highlighted.
		monthWheel.setViewAdapter(new MonthAdapter(context, months, curMonth));
		monthWheel.setCurrentItem(curMonth);
		monthWheel.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// Years run from this year to 30 years ahead, 31 items in all. Index 0 is this year, which
		// is the offset updateDayWheel adds.
		yearWheel.setViewAdapter(new DateNumericAdapter(context, curYear, curYear + 30, 0));
		yearWheel.setCurrentItem(0);
		yearWheel.addChangingListener(listener);

		// set current time
		updateDayWheel(yearWheel, monthWheel, dayWheel);
		// updateDayWheel kept the day wheel's old index, so today's day is selected afterwards.
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/**
	 * Show date picker popup centered over the parent
	 * 
	 * @param parent
	 */
	public void show(View parent, int left, int top) {
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Month adapter
	 */
	private class MonthAdapter extends ArrayWheelAdapter<String> {
		int currentPosition;
		int selectedIndex;

		public MonthAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.selectedIndex = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// getItem set currentPosition just before the superclass builds the view, so this
			// compares the index being drawn with the highlighted one.
			if (currentPosition == selectedIndex) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentPosition = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * day and year
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		int currentPosition;
		int selectedIndex;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.selectedIndex = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentPosition == selectedIndex) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentPosition = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	public interface OnDateSelectListener {
		public void onDateSelected(String dateContent);
	}

	public void setOnDateSelectListener(OnDateSelectListener listener) {
		this.listener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	public void dismiss() {
		// Does nothing when the popup is not showing.
		if (popupWindow.isShowing())
			popupWindow.dismiss();
	}
}
