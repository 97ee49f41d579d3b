package com.zalvedex.mtools.view.calendarview;

/**
 * Gregorian calendar arithmetic for the date pickers.
 */
public class CalendarUtil {

	public boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * month is 1-based.
	 */
	public int getDaysOfMonth(boolean leapYear, int month) {
		switch (month) {
		case 2:
			return leapYear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}
}
