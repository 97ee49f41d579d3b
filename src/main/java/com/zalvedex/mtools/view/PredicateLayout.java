/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * edge. onMeasure measures each child at its own preferred size, counts the rows and stores one
 * shared row height: the tallest child plus verticalSpacing. onLayout uses that height to step
 * down each row, so layout depends on a prior measure pass. GONE children take no space.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PredicateLayout extends ViewGroup {
	public final static int HORIZONTAL_SPACING = 5;
	public final static int VERTICAL_SPACING = 5;
	private int rowHeight;
	private int horizontalSpacing;
	/**
	 * Both stay 0 unless the (Context, int, int) constructor sets them.
	 */
	private int verticalSpacing;

	public PredicateLayout(Context context) {
		super(context);

	}
	
	public PredicateLayout(Context context, int hSpacing, int vSpacing) {
		super(context);
		horizontalSpacing = hSpacing;
		verticalSpacing = vSpacing;
	}	

	public PredicateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);
		final int width = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
				- getPaddingBottom();
		final int count = getChildCount();
		int xpos = getPaddingLeft();
		int rows = 0;

		int maxHeight = 0;

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if(child.getVisibility() == View.GONE){
				continue;
			}
			// UNSPECIFIED mode lets each child take its preferred size, whatever its layout params
			// say.
			child.measure(
					MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
			final int childw = child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + verticalSpacing);

			// wrap to the next row when the child does not fit
			if (xpos + childw > width) {
				xpos = getPaddingLeft();
				rows++;
			}
		
			xpos += childw + horizontalSpacing;

		}
		this.rowHeight = maxHeight;
		final int ypos = rows * maxHeight;
		// Content height is rows+1 row heights; for example, rows 1 and a row height of 25 give
		// 50. UNSPECIFIED uses it as is, AT_MOST uses it only when it is smaller than the space
		// offered, and EXACTLY keeps the given size.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = ypos + maxHeight;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			if (ypos + maxHeight < height) {
				height = ypos + maxHeight;
			}
		}
		// Both measured sizes include padding.
		setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
				height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without params get 1x1 params; the sizes have no effect because children
		// are measured unconstrained.
		return new ViewGroup.LayoutParams(1, 1);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Accepts any non-null ViewGroup.LayoutParams.
		return p instanceof ViewGroup.LayoutParams;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		final int width = r - l;
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			final int childWidth= child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
		
			// Here width is the full view width with padding included, and rowHeight is the value
			// saved by the last onMeasure.
			if (xpos + childWidth > width) {
				xpos = getPaddingLeft();
				ypos += rowHeight;
			}
			
			child.layout(xpos, ypos, xpos + childWidth, ypos
					+ childHeight);
			
			xpos += childWidth + horizontalSpacing;

		}
	}
}
