/*
 * A text block that shows at most MAX_LINES lines, with a toggle link, when its text is longer.
 * setText and clicks on the toggle only clear the measured flag and request layout. The next
 * onLayout then counts the lines and, if there are too many, posts ToggleTask, which applies the
 * collapsed or expanded look and flips the state.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

/**
 * 自定义可折叠文本view
 * 
 */
public class CollapsibleTextView extends LinearLayout implements
		View.OnClickListener {
	private static final int STATE_NORMAL = 0;
	private static final int STATE_EXPANDED = 1;
	private static final int STATE_COLLAPSED = 2;
	private static final int MAX_LINES = 4; // 最大行数限制！！
	/**
	 * Holds the look the next ToggleTask run applies. COLLAPSED collapses the text and then
	 * becomes EXPANDED, and EXPANDED does the reverse, so each toggle switches the look.
	 */
	private int state;
	private TextView contentView;
	private TextView toggleView;
	private boolean measured;
	private String collapseText = "点击收起>>";
	private String expandText = "展开全部>>";

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.collapsible_textview, this);
		view.setPadding(0, -1, 0, 0);
		contentView = (TextView) view.findViewById(R.id.desc_tv);
		toggleView = (TextView) view.findViewById(R.id.desc_op_tv);
		toggleView.setOnClickListener(this);
	}

	public final void setText(CharSequence text, TextView.BufferType type) {
		contentView.setText(text, type);
		// New text starts from COLLAPSED, so its first layout shows the shortened form.
		state = STATE_COLLAPSED;
		measured = false;
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		measured = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!measured) {
			measured = true;
			final int lineCount = contentView.getLineCount();
			// The line count needs the finished layout. For example, 3 lines stay NORMAL with the
			// toggle hidden, while 6 lines post a toggle.
			if (lineCount <= MAX_LINES) {
				state = STATE_NORMAL;
				toggleView.setVisibility(View.GONE);
				contentView.setMaxLines(MAX_LINES + 1);
			} else {
				// Posting runs the change after this layout pass, so setMaxLines and the
				// visibility change lay the view out again instead of altering the pass in
				// progress.
				post(new ToggleTask());
			}
		}
	}

	class ToggleTask implements Runnable {

		ToggleTask() {
		}

		@Override
		public void run() {
			if (state == STATE_COLLAPSED) {
				contentView.setMaxLines(MAX_LINES);
				toggleView.setVisibility(View.VISIBLE);
				toggleView.setText(expandText);
				state = STATE_EXPANDED;
			} else if (state == STATE_EXPANDED) {
				contentView.setMaxLines(Integer.MAX_VALUE);
				toggleView.setVisibility(View.VISIBLE);
				toggleView.setText(collapseText);
				state = STATE_COLLAPSED;
			}
		}
	}
}
