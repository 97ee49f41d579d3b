/*
 * A vertical strip of the letters A to Z in fixed 22-pixel rows. Touching or dragging over it maps
 * the touch's y to a letter and scrolls a ListView to the position that the adapter's
 * SectionIndexer returns for that letter. setListView must be called before the first touch.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 右边A-Z索引
 */
public class SideBar extends View {
	/**
	 * 索引数组
	 */
	private char[] letters;
	/**
	 * 索引单元格高度
	 */
	private final int itemHeight = 22;

	private ListView listView;

	private SectionIndexer sectionIndexer = null;

	/**
	 * 设置ListView，使SideBar控制其滚动
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
		// The adapter must implement SectionIndexer; if it is null here, onTouchEvent fetches the
		// indexer again on the next touch.
		sectionIndexer = (SectionIndexer) listView.getAdapter();
	}

	/**
	 * 构造函数
	 */
	public SideBar(Context context) {
		super(context);
		initLetters();
	}

	/**
	 * 构造函数
	 */
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLetters();
	}

	/**
	 * 构造函数
	 */
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLetters();
	}

	private void initLetters() {
		letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
				'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'V', 'W', 'X', 'Y', 'Z' };
		setBackgroundColor(0x44ffffff);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// y divided by 22, clamped to 0..25: y=50 gives index 2, 'C', and any y from 550 upward
		// gives 'Z'.
		int touchIndex = (int) event.getY() / itemHeight;
		if (touchIndex >= letters.length) {
			touchIndex = letters.length - 1;
		} else if (touchIndex < 0) {
			touchIndex = 0;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (sectionIndexer == null) {
				sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			// The letter's char value, such as 'C' as 67, is passed as the section number, and a
			// result of -1 leaves the list where it is.
			int pos = sectionIndexer.getPositionForSection(letters[touchIndex]);
			if (pos != -1) {
				listView.setSelection(pos);
			}
		}
		// Consuming every event keeps the moves of the gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xffa6a9aa);
		paint.setTextSize(16);
		paint.setTextAlign(Paint.Align.CENTER);
		float tempHeight = itemHeight;
		float centerX = this.getMeasuredWidth() / 2;
		for (int i = 0; i < letters.length; i++) {
			// Each letter's baseline is at the bottom of its 22-pixel row, drawn at text size 16
			// and centred horizontally.
			canvas.drawText(String.valueOf(letters[i]), centerX, 22 + tempHeight
					* i, paint);
		}
		super.onDraw(canvas);
	}
}
