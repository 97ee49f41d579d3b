/*
 * Builds a CalendarView through getInstance with the given Context already in place for getView.
 */
package com.zalvedex.mtools.view.calendarview;

import android.content.Context;

/**
 * Creates the calendar with its root context set.
 */
public final class CalendarViewFactory extends CalendarView {

    private Context context_;

    private CalendarViewFactory(Context context) {
        context_ = context;
        init_();
    }

    public static CalendarViewFactory getInstance(Context context) {
        return new CalendarViewFactory(context);
    }

    /**
     * Fills the inherited context field that getView reads to create cells and look up resources.
     */
    private void init_() {
        context = context_;
    }

}
