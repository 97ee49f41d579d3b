package com.zalvedex.mtools.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Content view that slides aside, by a horizontal drag or by showMenu/showSecondaryMenu, to show
 * a menu behind it: the menu on the left, the secondary menu on the right. The mode says which
 * sides open (LEFT, RIGHT, LEFT_RIGHT); in RIGHT mode the right side shows the secondary menu, or
 * the menu when there is none. A host activity puts its layout in with setContent and the menu
 * with setMenu.
 */
public class SlidingMenu extends ViewGroup {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private View content;
	private View menu;
	private View secondaryMenu;
	private View leftView;
	private View rightView;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int touchModeMarginThreshold;
	private int behindWidth;
	private float behindScrollScale = 0.33f;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private Drawable secondaryShadowDrawable;
	private boolean fadeEnabled = true;
	private float fadeDegree;

	/** Left edge of the content: above 0 the left menu shows, below 0 the right one. */
	private int offset;
	private final Scroller scroller;
	private final Paint fadePaint = new Paint();
	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		touchModeMarginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
		fadePaint.setColor(0xFF000000);
	}

	public void setContent(View view) {
		content = view;
		attachViews();
	}

	/** The menu on the left (on the right in RIGHT mode without a secondary menu). */
	public void setMenu(int layoutId) {
		menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		attachViews();
	}

	/** The menu on the right. */
	public void setSecondaryMenu(int layoutId) {
		secondaryMenu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		attachViews();
	}

	public void setMode(int mode) {
		this.mode = mode;
		attachViews();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	/** Width in pixels of the edge strip that starts a drag in TOUCHMODE_MARGIN. */
	public void setTouchModeMarginThreshold(int pixels) {
		touchModeMarginThreshold = pixels;
	}

	/** Width in pixels of a menu when open. */
	public void setBehindWidth(int pixels) {
		behindWidth = pixels;
		requestLayout();
	}

	/** How far a menu moves along with the content: 0 stands still, 1 moves with it. */
	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
		requestLayout();
	}

	public void setShadowWidth(int pixels) {
		shadowWidth = pixels;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	/** Darkness over a closed menu, 0 to 1; it lightens as the menu opens. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void showMenu() {
		if (leftView != null) {
			slideTo(menuWidth());
		}
	}

	public void showSecondaryMenu() {
		if (rightView != null) {
			slideTo(-menuWidth());
		}
	}

	public void showContent() {
		slideTo(0);
	}

	/** Only the menus the mode opens are in the layout, so their ids do not clash with others. */
	private void attachViews() {
		leftView = mode == RIGHT ? null : menu;
		rightView = mode == LEFT ? null : secondaryMenu != null ? secondaryMenu : mode == RIGHT ? menu : null;
		removeAllViews();
		if (leftView != null) {
			addView(leftView);
		}
		if (rightView != null && rightView != leftView) {
			addView(rightView);
		}
		if (content != null) {
			addView(content);
		}
		offset = 0;
	}

	private int menuWidth() {
		return behindWidth > 0 ? Math.min(behindWidth, getWidth()) : getWidth() * 4 / 5;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int menuWidth = behindWidth > 0 ? Math.min(behindWidth, width) : width * 4 / 5;
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child == content ? width : menuWidth;
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren();
	}

	private void placeChildren() {
		int width = getWidth();
		int height = getHeight();
		int menuWidth = menuWidth();
		if (leftView != null) {
			int x = (int) ((Math.max(offset, 0) - menuWidth) * behindScrollScale);
			leftView.layout(x, 0, x + menuWidth, height);
			leftView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		}
		if (rightView != null) {
			int x = width - menuWidth + (int) ((Math.min(offset, 0) + menuWidth) * behindScrollScale);
			rightView.layout(x, 0, x + menuWidth, height);
			rightView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
		}
		if (content != null) {
			content.layout(offset, 0, offset + width, height);
		}
	}

	private void setOffset(int newOffset) {
		int menuWidth = menuWidth();
		int min = rightView != null ? -menuWidth : 0;
		int max = leftView != null ? menuWidth : 0;
		offset = Math.max(min, Math.min(max, newOffset));
		placeChildren();
		invalidate();
	}

	private void slideTo(int target) {
		scroller.forceFinished(true);
		scroller.startScroll(offset, 0, target - offset, 0, 250);
		removeCallbacks(slideStep);
		post(slideStep);
	}

	/** Moves the content one animation frame towards where slideTo sent it. */
	private final Runnable slideStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				setOffset(scroller.getCurrX());
				postDelayed(this, 16);
			}
		}
	};

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int menuWidth = menuWidth();
		if (offset > 0) {
			if (shadowDrawable != null) {
				shadowDrawable.setBounds(offset - shadowWidth, 0, offset, height);
				shadowDrawable.draw(canvas);
			}
			drawFade(canvas, 0, offset, menuWidth);
		} else if (offset < 0) {
			Drawable shadow = secondaryShadowDrawable != null ? secondaryShadowDrawable : shadowDrawable;
			if (shadow != null) {
				shadow.setBounds(offset + width, 0, offset + width + shadowWidth, height);
				shadow.draw(canvas);
			}
			drawFade(canvas, offset + width, width, menuWidth);
		}
	}

	private void drawFade(Canvas canvas, int left, int right, int menuWidth) {
		if (fadeEnabled && fadeDegree > 0 && menuWidth > 0) {
			float open = Math.abs(offset) / (float) menuWidth;
			fadePaint.setAlpha((int) (fadeDegree * (1 - open) * 255));
			canvas.drawRect(left, 0, right, getHeight(), fadePaint);
		}
	}

	private boolean canStartDrag(float x, float dx) {
		if (offset != 0) {
			return true;
		}
		boolean towardsLeftMenu = dx > 0 && leftView != null;
		boolean towardsRightMenu = dx < 0 && rightView != null;
		switch (touchModeAbove) {
		case TOUCHMODE_FULLSCREEN:
			return towardsLeftMenu || towardsRightMenu;
		case TOUCHMODE_MARGIN:
			return (towardsLeftMenu && x <= touchModeMarginThreshold)
					|| (towardsRightMenu && x >= getWidth() - touchModeMarginThreshold);
		default:
			return false;
		}
	}

	private boolean onContent(float x) {
		return x >= offset && x < offset + getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = event.getY();
			dragging = false;
			// With a menu open, the content only takes a tap or a drag that closes it.
			return offset != 0 && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
					&& canStartDrag(downX, dx)) {
				dragging = true;
				lastX = event.getX();
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				float dx = event.getX() - downX;
				dragging = Math.abs(dx) > touchSlop && canStartDrag(downX, dx);
				lastX = event.getX();
			}
			if (dragging) {
				scroller.forceFinished(true);
				setOffset(offset + (int) (event.getX() - lastX));
				lastX = event.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int half = menuWidth() / 2;
			if (dragging) {
				slideTo(offset > half ? menuWidth() : offset < -half ? -menuWidth() : 0);
			} else if (offset != 0 && onContent(event.getX())) {
				showContent();
			}
			dragging = false;
			return true;
		}
		return false;
	}
}
