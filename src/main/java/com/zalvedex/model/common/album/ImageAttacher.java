package com.zalvedex.model.common.album;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zalvedex.model.common.album.gestures.CupcakeGestureDetector;
import com.zalvedex.model.common.album.gestures.EclairGestureDetector;
import com.zalvedex.model.common.album.gestures.FroyoGestureDetector;
import com.zalvedex.model.common.album.gestures.OnGestureListener;
import com.zalvedex.model.common.album.scrollerproxy.ScrollerProxy;

/**
 * Makes an ImageView zoomable: pinch and double tap zoom, drag and fling pan. The picture is fitted
 * into the view first; a tap on the picture is reported to the photo tap listener with its place as
 * fractions of the picture's width and height. Call update() when the view gets a new drawable.
 */
public class ImageAttacher implements View.OnTouchListener, OnGestureListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/** Told where on the picture a single tap landed, as fractions from 0 to 1. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	static final float MIN_SCALE = 1.0f;
	static final float MID_SCALE = 1.75f;
	static final float MAX_SCALE = 3.0f;
	static final int ZOOM_DURATION = 200;

	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	private final ImageView imageView;
	private GestureDetector tapDetector;
	private CupcakeGestureDetector scaleDragDetector;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private OnPhotoTapListener photoTapListener;
	private FlingRunnable currentFling;
	private int scrollEdge = EDGE_BOTH;
	private int viewTop, viewRight, viewBottom, viewLeft;

	public ImageAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

			@Override
			public void onViewAttachedToWindow(View v) {
				ViewTreeObserver observer = v.getViewTreeObserver();
				observer.removeGlobalOnLayoutListener(ImageAttacher.this);
				observer.addOnGlobalLayoutListener(ImageAttacher.this);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.getViewTreeObserver().removeGlobalOnLayoutListener(ImageAttacher.this);
			}
		});
		imageView.setScaleType(ScaleType.MATRIX);

		Context context = imageView.getContext();
		scaleDragDetector = newGestureDetector(context);
		scaleDragDetector.setOnGestureListener(this);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onSingleTap(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				onDoubleTapAt(e.getX(), e.getY());
				return true;
			}
		});
		update();
	}

	private static CupcakeGestureDetector newGestureDetector(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			return new CupcakeGestureDetector(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			return new EclairGestureDetector(context);
		} else {
			return new FroyoGestureDetector(context);
		}
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	/** The picture's current bounds in view coordinates, or null without a drawable. */
	public RectF getDisplayRect() {
		checkMatrixBounds();
		return getDisplayRect(getDrawMatrix());
	}

	public float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/** Fits the current drawable into the view again and drops any zoom. */
	public void update() {
		updateBaseMatrix(imageView.getDrawable());
	}

	@Override
	public void onGlobalLayout() {
		// A new size of the view means the picture has to be fitted again.
		final int top = imageView.getTop();
		final int right = imageView.getRight();
		final int bottom = imageView.getBottom();
		final int left = imageView.getLeft();
		if (top != viewTop || bottom != viewBottom || left != viewLeft || right != viewRight) {
			updateBaseMatrix(imageView.getDrawable());
			viewTop = top;
			viewRight = right;
			viewBottom = bottom;
			viewLeft = left;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The page keeps the touch while it is dragged; onDrag hands it back to the pager at
			// an edge.
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Zoomed out below the fitted size: spring back to it around the picture's centre.
			if (getScale() < MIN_SCALE) {
				RectF rect = getDisplayRect();
				if (rect != null) {
					v.post(new AnimatedZoomRunnable(getScale(), MIN_SCALE, rect.centerX(), rect.centerY()));
				}
			}
			break;
		}
		tapDetector.onTouchEvent(ev);
		scaleDragDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (scaleDragDetector.isInProgress()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();

		// At the picture's edge a further drag outwards belongs to the pager, so it may page on.
		if (!scaleDragDetector.isInProgress()) {
			if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
					|| (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
				ViewParent parent = imageView.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		currentFling = new FlingRunnable(imageView.getContext());
		currentFling.fling(imageView.getWidth(), imageView.getHeight(), (int) velocityX, (int) velocityY);
		imageView.post(currentFling);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		if (getScale() < MAX_SCALE || scaleFactor < 1f) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}

	void onSingleTap(float x, float y) {
		if (photoTapListener == null) {
			return;
		}
		RectF rect = getDisplayRect();
		if (rect != null && rect.contains(x, y)) {
			float xResult = (x - rect.left) / rect.width();
			float yResult = (y - rect.top) / rect.height();
			photoTapListener.onPhotoTap(imageView, xResult, yResult);
		}
	}

	/** Double tap steps through the fitted, middle and largest zoom, then back to fitted. */
	void onDoubleTapAt(float x, float y) {
		float scale = getScale();
		float target;
		if (scale < MID_SCALE) {
			target = MID_SCALE;
		} else if (scale < MAX_SCALE) {
			target = MAX_SCALE;
		} else {
			target = MIN_SCALE;
		}
		imageView.post(new AnimatedZoomRunnable(scale, target, x, y));
	}

	private void cancelFling() {
		if (currentFling != null) {
			currentFling.cancelFling();
			currentFling = null;
		}
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private void checkAndDisplayMatrix() {
		checkMatrixBounds();
		imageView.setImageMatrix(getDrawMatrix());
	}

	/**
	 * Keeps the picture on screen: centred along an axis where it is smaller than the view, and
	 * with no gap at the view's sides where it is larger. Notes which horizontal edge is reached.
	 */
	private void checkMatrixBounds() {
		final RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return;
		}
		final float height = rect.height();
		final float width = rect.width();
		float deltaX = 0;
		float deltaY = 0;

		final int viewHeight = imageView.getHeight();
		if (height <= viewHeight) {
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		final int viewWidth = imageView.getWidth();
		if (width <= viewWidth) {
			deltaX = (viewWidth - width) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
			scrollEdge = EDGE_LEFT;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(displayRect);
		return displayRect;
	}

	/** Fits the drawable into the view, centred, keeping its aspect ratio. */
	private void updateBaseMatrix(Drawable d) {
		if (d == null) {
			return;
		}
		final float viewWidth = imageView.getWidth();
		final float viewHeight = imageView.getHeight();
		final int drawableWidth = d.getIntrinsicWidth();
		final int drawableHeight = d.getIntrinsicHeight();

		baseMatrix.reset();
		if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
			RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		checkAndDisplayMatrix();
	}

	/** Zooms from one scale to another around a focus point over ZOOM_DURATION ms. */
	private final class AnimatedZoomRunnable implements Runnable {
		private final float focalX, focalY;
		private final float zoomStart, zoomEnd;
		private final long startTime;

		AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
			this.focalX = focalX;
			this.focalY = focalY;
			this.zoomStart = currentZoom;
			this.zoomEnd = targetZoom;
			this.startTime = System.currentTimeMillis();
		}

		@Override
		public void run() {
			float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
			float scale = zoomStart + t * (zoomEnd - zoomStart);
			float deltaScale = scale / getScale();
			suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
			checkAndDisplayMatrix();
			if (t < 1f) {
				imageView.postDelayed(this, 16);
			}
		}
	}

	/** Moves the zoomed picture on after a fling until the scroller stops. */
	private final class FlingRunnable implements Runnable {
		private final ScrollerProxy scroller;
		private int currentX, currentY;

		FlingRunnable(Context context) {
			scroller = ScrollerProxy.getScroller(context);
		}

		void cancelFling() {
			scroller.forceFinished(true);
		}

		void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
			final RectF rect = getDisplayRect();
			if (rect == null) {
				return;
			}
			final int startX = Math.round(-rect.left);
			final int minX, maxX, minY, maxY;
			if (viewWidth < rect.width()) {
				minX = 0;
				maxX = Math.round(rect.width() - viewWidth);
			} else {
				minX = maxX = startX;
			}
			final int startY = Math.round(-rect.top);
			if (viewHeight < rect.height()) {
				minY = 0;
				maxY = Math.round(rect.height() - viewHeight);
			} else {
				minY = maxY = startY;
			}
			currentX = startX;
			currentY = startY;
			if (startX != maxX || startY != maxY) {
				scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
			}
		}

		@Override
		public void run() {
			if (scroller.isFinished()) {
				return;
			}
			if (scroller.computeScrollOffset()) {
				final int newX = scroller.getCurrX();
				final int newY = scroller.getCurrY();
				suppMatrix.postTranslate(currentX - newX, currentY - newY);
				checkAndDisplayMatrix();
				currentX = newX;
				currentY = newY;
				imageView.postDelayed(this, 16);
			}
		}
	}
}
