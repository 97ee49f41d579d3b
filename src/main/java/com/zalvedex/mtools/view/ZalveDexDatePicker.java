/*
 * A full-screen dialog of three wheels, for year, month and day, that reports the chosen date as a
 * string through OnDateSelectedListener. show sets the wheels to today's date each time it is
 * called. The change listeners then rebuild the day wheel so its range fits the selected month and
 * year, using getDaysInMonth. Wheel positions are indexes: the year is the index plus 1900, and
 * the month and day are the index plus 1.
 */
package com.zalvedex.mtools.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.calendarview.CalendarUtil;

import java.util.Calendar;
import java.util.Locale;

public class ZalveDexDatePicker extends Dialog {
	String date = null;
	Context context;
	OnDateSelectedListener dateListener;
	
	public ZalveDexDatePicker(Context context) {
		super(context,R.style.ZalveDexDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.zalvedex_datepicker);
		LinearLayout lly = (LinearLayout) this.findViewById(R.id.zalvedex_dialog);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
		// The window is sized to the whole display in both directions.
		p.height = d.getHeight();
		p.width = d.getWidth();    // 宽度设置为屏幕宽度
		
		getWindow().setAttributes(p);     //设置生效
		
		
		Button ok = (Button) this.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ZalveDexDatePicker.this.dismiss();
				// Reads the wheels after dismissing. The string is year-month-day with no zero
				// padding, so month index 2 gives "3", not "03".
				int year = ((AbstractWheel)findViewById(R.id.year)).getCurrentItem() + 1900;
				int month = ((AbstractWheel)findViewById(R.id.months)).getCurrentItem() + 1;
				int day = ((AbstractWheel)findViewById(R.id.day)).getCurrentItem() + 1;
				// With no listener set, OK only closes the dialog.
				if(dateListener != null){
					dateListener.onDateSelected(year+"-"+month+"-"+day);
				}
			}
		});
		
		Button cancel = (Button) this.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				ZalveDexDatePicker.this.dismiss();
				
			}
		});
		 
	}
	
	public void setOnDateSelectedListener(OnDateSelectedListener listener){
		this.dateListener = listener;
	}
	
	public static interface OnDateSelectedListener{
		public void onDateSelected(
		 String datetime);
	}
	AbstractWheel dayWheel;
	@Override
	public void show() {
		super.show();
		// Today's date, from a Calendar in the Chinese locale, sets the starting position of all
		// three wheels.
		Calendar calendar = Calendar.getInstance(Locale.CHINESE);
		  // 年
        AbstractWheel year = (AbstractWheel) findViewById(R.id.year);
        
        // Years 1900 to 2020, or to the current year if later, with four-digit labels; today's
        // position is the year minus 1900.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, 1900, Math.max(2020, calendar.get(Calendar.YEAR)), "%04d");
        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(calendar.get(Calendar.YEAR) - 1900);
        year.setCyclic(true);
        // 月
        AbstractWheel months = (AbstractWheel) findViewById(R.id.months);
       
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        months.setViewAdapter(monthAdapter);
        // Calendar.MONTH is already 0-based, so it is the month wheel's index directly.
        months.setCurrentItem(calendar.get(Calendar.MONTH));
        months.setCyclic(true);
        // 日
        dayWheel = (AbstractWheel) findViewById(R.id.day);
       
        // The day range is built from the selected year and month before today's day is selected,
        // so the first range matches the current month.
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1, getDaysInMonth(year.getCurrentItem() + 1900, months.getCurrentItem() + 1), "%02d");
        dayWheel.setViewAdapter(dayAdapter);
        // The day of month is 1-based, hence minus 1.
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.setCyclic(true);
        // Attached after the starting positions are set; each call to show attaches another set of
        // listeners.
        year.addChangingListener(new YearChangeListener(year, months));
        months.addChangingListener(new MonthChangeListener(year, months));
        dayWheel.addChangingListener(new DayChangeListener(year, months));
    }
	class YearChangeListener implements OnWheelChangedListener {
        AbstractWheel yearWheel;// year
        AbstractWheel monthWheel;// month

        public YearChangeListener(AbstractWheel yearWheel, AbstractWheel monthWheel) {
            this.yearWheel = yearWheel;
            this.monthWheel = monthWheel;
        }
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            // Captured as a 1-based day before the adapter is replaced.
            int chosenDay = dayWheel.getCurrentItem() + 1;
            int monthIndex = monthWheel.getCurrentItem();
            int yearIndex = yearWheel.getCurrentItem();
            int days = getDaysInMonth(yearIndex + 1900, monthIndex + 1);
            NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1, days, "%02d");
            dayWheel.setViewAdapter(dayAdapter);
            // With day 31 selected and a new month or year of 30 days: if the selected year is
            // after this year or the selected month is after this month, today's day is chosen,
            // capped at 30; otherwise the last day, 30, is chosen.
            if (chosenDay > days) {
                if (yearWheel.getCurrentItem() + 1900 > getYear() || monthWheel.getCurrentItem() + 1 > getMonth()) {
                    dayWheel.setCurrentItem(Math.min(getDay(), days) - 1);
                } else {
                    dayWheel.setCurrentItem(days - 1);
                }
            } else {
                // Otherwise the same day index is kept under the new adapter.
                dayWheel.setCurrentItem(dayWheel.getCurrentItem());
            }
		}
	}

    class MonthChangeListener implements OnWheelChangedListener {
        AbstractWheel monthWheel;
        AbstractWheel yearWheel;
        public MonthChangeListener(AbstractWheel yearWheel, AbstractWheel monthWheel) {
            this.yearWheel = yearWheel;
            this.monthWheel = monthWheel;
        }
		@Override
		public void onChanged(AbstractWheel arg0, int arg1, int arg2) {
            int daysInMonth = getDaysInMonth(yearWheel.getCurrentItem()
                    + 1900, this.monthWheel.getCurrentItem() + 1);
            // Month index plus 2 is the 1-based month after the selected one.
            int daysInNextMonth = getDaysInMonth(yearWheel.getCurrentItem()
                    + 1900, this.monthWheel.getCurrentItem() + 2);
            // The day range is rebuilt first, and an index past its end is clamped to the last
            // day: index 30 in a 30-day month becomes 29.
            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, daysInMonth, "%02d"));
            if (dayWheel.getCurrentItem() >= daysInMonth) {
                dayWheel.setCurrentItem(daysInMonth - 1);
            }
            // When the following month is shorter, the day moves to today's day if the selected
            // year or month lies after the current one; otherwise it moves to the last day of the
            // following month. A 31-day month followed by a 30-day one gives day index 29.
            if (daysInNextMonth < daysInMonth) {
                if (yearWheel.getCurrentItem() + 1900 > getYear()
                        || this.monthWheel.getCurrentItem() + 1 > getMonth()) {
                    dayWheel.setCurrentItem(getDay() - 1);
                } else {
                    dayWheel.setCurrentItem(daysInNextMonth - 1);
                }
            }
		}
	}

    class DayChangeListener implements OnWheelChangedListener {
        AbstractWheel monthWheel;
        AbstractWheel yearWheel;
        public DayChangeListener(AbstractWheel yearWheel, AbstractWheel monthWheel) {
            this.yearWheel = yearWheel;
            this.monthWheel = monthWheel;
        }
        @Override
        public void onChanged(AbstractWheel arg0, int arg1, int arg2) {
            // Wheel indexes are turned into a 1-based year and month to look up the selected
            // month's length.
            int daysInMonth = getDaysInMonth(yearWheel.getCurrentItem() + 1900, this.monthWheel.getCurrentItem() + 1);
            int newItem = getDaysInMonth(yearWheel.getCurrentItem() + 1900, this.monthWheel.getCurrentItem() + 1);
            if (newItem != daysInMonth) {
                if (yearWheel.getCurrentItem() + 1900 > getYear() || this.monthWheel.getCurrentItem() + 1 > getMonth()) {
                    dayWheel.setCurrentItem(getDay() - 1);
                } else {
                    dayWheel.setCurrentItem(newItem - 1);
                }
            }
        }
    }
    public int getYear() {
        // A fresh Calendar on each call, so these read today's date at the moment of the check.
        return Calendar.getInstance(Locale.CHINESE).get(Calendar.YEAR);
    }

    public int getMonth() {
        // Made 1-based to match the month wheel index plus 1 in the comparisons.
        return Calendar.getInstance(Locale.CHINESE).get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return Calendar.getInstance(Locale.CHINESE).get(Calendar.DATE);
    }

    public int getDaysInMonth(int year, int month) {
        // The month is 1-based, as every caller passes it; the length comes from CalendarUtil,
        // given the leap-year flag.
        CalendarUtil calendarUtil = new CalendarUtil();
        boolean leapYear = calendarUtil.isLeapYear(year);
        return calendarUtil.getDaysOfMonth(leapYear, month);
    }
}
