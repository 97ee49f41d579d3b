/*
 * Receives the picked date as hyphen-joined year, month and day text.
 */
package com.zalvedex.widget;

public interface DateSelectListener {
	void onDateSelected(String date);
}
