/*
 * Static helpers that format dates, epoch seconds and floats into display strings, and cut a
 * timestamp string down to its hour and minute. Dates use the device's default time zone.
 */
package com.zalvedex.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {
	public static final String formatDate(Date date) {
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		return df.format(date);
	}

	/**
	 * time为时间戳（秒）形式， 格式化为“yyyy-MM-dd HH:mm:ss”形式
	 * 
	 * @param time
	 */
	public static final String formatDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Seconds are scaled to milliseconds; 90 becomes 90000.
		return sdf.format(new Date(time * 1000L));
	}

	/**
	 * 保留一位小数
	 * 
	 * @param src
	 */
	public static final float formatFloat(float src) {
		// Locale.US makes the decimal separator a dot so parseFloat can read the result; 2.76f
		// formats as "2.8" and returns 2.8f.
		DecimalFormat format = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
		String str = format.format(new BigDecimal(src));
		return Float.parseFloat(str);
	}

	public static final String date2Time(String date) {
		// Null or empty input gives ""; text not matching yyyy-MM-dd HH:mm:ss gives null.
		if (date == null || date.equals("")) {
			return "";
		}
		String time = null;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date parsedDate = df.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parsedDate);
			int hour = calendar.get(Calendar.HOUR);// 小时
			// HOUR runs from 0 to 11, so PM adds 12: a time of 14:05:30 reads HOUR 2 with PM,
			// giving 14, and the result is "14:05".
			if (calendar.get(Calendar.AM_PM) == 1) {
				hour = hour + 12;
			}
			int minute = calendar.get(Calendar.MINUTE);
			time = "";

			if (hour < 10) {
				time += "0";
				time += hour;
			} else {
				time += hour;
			}
			time += ":";
			if (minute < 10) {
				time += "0";
				time += minute;
			} else {
				time += minute;
			}

		} catch (ParseException e) {
			time = null;
			e.printStackTrace();
		}
		return time;
	}
}
