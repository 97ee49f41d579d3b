/*
 * Draws the letters A to Z down a strip at the right edge, on top of the list's own drawing, and
 * keeps touches that start in that strip away from the list. Moving onto a new letter highlights
 * it and calls onSelect. Lifting without having changed letter calls onLetterClicked with the
 * letter first pressed.
 */
package com.zalvedex.mtools.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView with a strip of the letters A to Z down its right edge. Dragging over the strip reports
 * each letter reached (onSelect); a tap on a letter without moving off it reports a click
 * (onLetterClicked). Callers move the list with setSelection.
 */
public class AlphabetListView extends ListView {

	public interface OnLetterSelectListener {
		void onSelect(String letter);

		void onLetterClicked(String letter);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnLetterSelectListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float stripWidth;

	/**
	 * Set on ACTION_DOWN and kept for the whole gesture, so a finger that slides off the strip
	 * still picks letters.
	 */
	private boolean onStrip;
	private boolean dragged;
	/**
	 * -1 while nothing is pressed, so no letter is highlighted.
	 */
	private int touchedIndex = -1;

	public AlphabetListView(Context context) {
		this(context, null);
	}

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		stripWidth = 24 * density;
		paint.setTextSize(12 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnLetterSelectListener(OnLetterSelectListener listener) {
		this.listener = listener;
	}

	private float letterHeight() {
		return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
	}

	private int letterAt(float y) {
		// The padded height is split into 26 equal bands. With 520 pixels and no padding each band
		// is 20, so y 45 gives index 2, C. A y above or below the strip is clamped to A or Z.
		int index = (int) ((y - getPaddingTop()) / letterHeight());
		return Math.max(0, Math.min(LETTERS.length - 1, index));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float x = getWidth() - stripWidth / 2;
		float height = letterHeight();
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touchedIndex ? 0xFFFF6600 : 0xFF666666);
			// Places the baseline so the text is centred in its band, since ascent is negative and
			// descent positive.
			float y = getPaddingTop() + height * i + (height - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			onStrip = event.getX() >= getWidth() - stripWidth;
		}
		if (!onStrip) {
			return super.dispatchTouchEvent(event);
		}
		int index = letterAt(event.getY());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			dragged = false;
			touchedIndex = index;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (index != touchedIndex) {
				dragged = true;
				touchedIndex = index;
				invalidate();
				if (listener != null) {
					listener.onSelect(LETTERS[index]);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged && listener != null) {
				listener.onLetterClicked(LETTERS[touchedIndex]);
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			onStrip = false;
			touchedIndex = -1;
			invalidate();
			break;
		}
		// Strip gestures are consumed here and never reach the list, so it neither scrolls nor
		// clicks.
		return true;
	}
}
