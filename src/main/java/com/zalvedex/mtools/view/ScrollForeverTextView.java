/*
 * Reports focus unconditionally, so a TextView set up for marquee scrolling keeps scrolling even
 * while another view actually holds input focus.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollForeverTextView extends TextView {
	public ScrollForeverTextView(Context context) {
		super(context);
	}

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollForeverTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		// 利用这个设置永远获取焦点，再配合marque标签
		return true;
	}
};
