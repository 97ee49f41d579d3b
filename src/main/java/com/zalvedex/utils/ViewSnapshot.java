/*
 * Renders a view that is not attached to the screen into an ARGB_8888 bitmap at the size the view
 * asks for.
 */
package com.zalvedex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把未显示的视图画成图片
 */
public class ViewSnapshot {

	public static Bitmap toBitmap(View view) {
		// UNSPECIFIED specs let the view take its wanted size. measure and then layout must both
		// run before draw, and a view that measures 0 wide or high makes createBitmap throw.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
