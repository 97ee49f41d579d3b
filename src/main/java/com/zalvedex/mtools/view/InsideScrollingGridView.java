/*
 * A GridView that measures tall enough to hold all its rows, so it can sit inside a scrolling
 * parent and show every item without scrolling itself.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InsideScrollingGridView extends GridView {

    public InsideScrollingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public InsideScrollingGridView(Context context) {
        super(context);
    }
    public InsideScrollingGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) fits MeasureSpec's size bits; with AT_MOST the grid
        // takes its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,    
                MeasureSpec.AT_MOST));
    }
}
