/*
 * A HorizontalScrollView subclass with the two standard constructors and no behaviour of its own.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HScrollView extends HorizontalScrollView {
	
	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HScrollView(Context context) {
		super(context);
	}

}
