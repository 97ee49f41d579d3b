package com.zalvedex.mtools.view.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.ac.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.androidannotations.annotations.RootContext;

/**
 * The current month as the cells of a seven-column grid (weeks start on Sunday): blank cells before
 * the 1st, then one cell per day, the checked-in days marked.
 */
@org.androidannotations.annotations.EBean
public class CalendarView extends BaseAdapter {

	@RootContext
	Context context;

	private final CalendarUtil calendarUtil = new CalendarUtil();
	private final HashSet<String> checkedDays = new HashSet<String>();
	/** Blank cells before the 1st. */
	private int offset;
	private int daysOfMonth;

	/** Shows the current month; days holds the checked-in days of the month ("1" to "31"). */
	public void setCheckedDays(List<String> days) {
		Calendar month = Calendar.getInstance();
		int year = month.get(Calendar.YEAR);
		daysOfMonth = calendarUtil.getDaysOfMonth(calendarUtil.isLeapYear(year), month.get(Calendar.MONTH) + 1);
		month.set(Calendar.DAY_OF_MONTH, 1);
		offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		checkedDays.clear();
		if (days != null) {
			checkedDays.addAll(days);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return daysOfMonth == 0 ? 0 : offset + daysOfMonth;
	}

	/** The day of the month of the cell, 0 for a blank cell. */
	@Override
	public Integer getItem(int position) {
		return Math.max(0, position - offset + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			int padding = context.getResources().getDimensionPixelSize(R.dimen.calendar_day_padding);
			cell.setPadding(0, padding, 0, padding);
		}
		int day = getItem(position);
		boolean checked = day > 0 && checkedDays.contains(String.valueOf(day));
		cell.setText(day > 0 ? String.valueOf(day) : "");
		cell.setBackgroundResource(checked ? R.drawable.calendar_day_checked : 0);
		cell.setTextColor(context.getResources().getColor(
				checked ? R.color.calendar_day_checked_text : R.color.calendar_day_text));
		return cell;
	}
}
