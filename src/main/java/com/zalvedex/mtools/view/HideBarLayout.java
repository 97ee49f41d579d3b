/*
 * Lays out two children side by side and slides between them: child 0 fills the width, and child 1
 * sits to its right at 70% of the width. showBar scrolls the whole layout left by that 70% while
 * counter-scrolling child 1 and fading and scaling it in, and hideBar reverses this. A Scroller
 * steps both scrolls in computeScroll. While child 1 is showing, touches on the strip of child 0
 * still visible are swallowed, and a release there hides it; all touches are dropped while an
 * animation runs.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Scroller;

/**
 * Class to manage the animation of the bar.
 */
public class HideBarLayout extends ViewGroup {
    private int leftWidth;
    private int rightWidth;
    private Scroller scroller;
    private boolean leftShown = false;
    /**
     * True from showBar or hideBar until computeScroll sees the scroller finished;
     * dispatchTouchEvent swallows every event in the meantime.
     */
    private boolean animating = false;
    /**
     * Scales 0.9 to 1 about the centre while fading in, over 200 ms (40% of duration);
     * hideAnimation is the reverse.
     */
    private android.view.animation.AnimationSet showAnimation = new AnimationSet(true);
    private android.view.animation.AnimationSet hideAnimation;
    private View sideView;
    /**
     * Length in milliseconds of the scroll in showBar and hideBar.
     */
    private int duration = 500;

    public HideBarLayout(Context context) {
        super(context);
        ScaleAnimation showScale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        AlphaAnimation showAlpha = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.addAnimation(showScale);
        showAnimation.addAnimation(showAlpha);
        showAnimation.setDuration((int)((duration * 0.4)));
        
        hideAnimation = new AnimationSet(true);
        AlphaAnimation hideAlpha = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation hideScale = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        hideAnimation.addAnimation(hideAlpha);
        hideAnimation.addAnimation(hideScale);
        hideAnimation.setDuration((int)((duration * 0.4)));
        initScroller(context);
        
    }

    public HideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        ScaleAnimation showScale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        AlphaAnimation showAlpha = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.addAnimation(showScale);
        showAnimation.addAnimation(showAlpha);
        showAnimation.setDuration((int)((duration * 0.4)));
        
        hideAnimation = new AnimationSet(true);
        AlphaAnimation hideAlpha = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation hideScale = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        hideAnimation.addAnimation(hideAlpha);
        hideAnimation.addAnimation(hideScale);
        hideAnimation.setDuration((int)((duration * 0.4)));
        initScroller(context);
    }
    
    public boolean isAnimating(){
    	return animating;
    }

    public void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.ViewGroup#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int offset = 0;
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);

            if (view.getVisibility() != View.GONE) {
                int viewWidth = view.getMeasuredWidth();
                // Children are placed left to right at their measured widths, so child 1 starts
                // where child 0 ends and stays out of view until the layout scrolls.
                view.layout(offset, 0, offset + viewWidth, view.getMeasuredHeight());
                offset += viewWidth;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onMeasure(int, int)
     */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs at least two children: child 0 gets the full incoming spec, and child 1 gets 70%
        // of the width with the same mode.
        View left = getChildAt(0);
        left.measure(widthMeasureSpec, heightMeasureSpec);

        // A 1000-pixel spec gives child 1 a width of 700.
        int paneWidth = (int)(MeasureSpec.getSize(widthMeasureSpec) * 0.7);
        int leftWidthMeasureSpec = MeasureSpec.makeMeasureSpec(paneWidth, MeasureSpec.getMode(widthMeasureSpec));

        View right = getChildAt(1);
        right.measure(leftWidthMeasureSpec, heightMeasureSpec);
    }

    public boolean isLeftShown(){
        return leftShown;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#computeScroll()
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // This keeps child 1's content at a fixed screen position while its frame slides over
            // it. With width 1000 and currX 350, the frame starts on screen at 650 and the content
            // is shifted back by 350, so it draws from 300.
            sideView.scrollTo(leftWidth - scroller.getCurrX(), 0);
            postInvalidate();
        }else{
            // Reached on every draw once the scroller is done, clearing the flag and the drawing
            // cache set in showBar or hideBar.
            animating = false;
            this.setDrawingCacheEnabled(false);
        }
    }
    /*
     * (non-Javadoc)
     * 
     * @see android.view.ViewGroup#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	
    	if(animating){
    		return true;
    	}
        boolean result = true;
        // Once shown, the layout is scrolled by leftWidth, so x below rightWidth is the strip of
        // child 0 still visible (under 300 for width 1000). Touches there are consumed and not
        // delivered, and a release hides the bar.
        if (leftShown && ev.getX() < rightWidth) {
            if (android.view.MotionEvent.ACTION_UP == ev.getAction()) {
                hideBar();
            }
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    /**
     * onSizeChanged:. <br/>
     * <p>
     * Calculates the width of the sliding pane (70% of the view) and of the
     * remaining area, and keeps a reference to the second child.
     *
     * @param w the w
     * @param h the h
     * @param oldw the oldw
     * @param oldh the oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 70% goes to the sliding child and the rest is the strip left showing. sideView is only
        // set here, so showBar and hideBar need a size change first.
        leftWidth = (int) (w * 0.7);
        rightWidth = w - leftWidth;
        sideView = getChildAt(1);
    }

    /**
     * showBar:(). <br/>
     * <p>
     * This method implements the animation on the bar.
     */
    public void showBar() {
        // The drawing cache stays on during the slide and is turned off in computeScroll when the
        // scroll ends.
        this.setDrawingCacheEnabled(true);
        leftShown = true;
        animating = true;
        sideView.startAnimation(showAnimation);
        // Scrolls from 0 to leftWidth over duration ms; starting at 0 assumes the bar was hidden.
        scroller.startScroll(0, 0, leftWidth, 0, duration);
        invalidate();
    }

    /**
     * hideBar:(). <br/>
     * <p>
     * hide the bar.
     */
    public void hideBar() {
        this.setDrawingCacheEnabled(true);
        animating = true;
        leftShown = false;
        sideView.startAnimation(hideAnimation);
        // Starts from the current offset, normally leftWidth, and scrolls back by leftWidth.
        scroller.startScroll(this.getScrollX(), 0, -leftWidth, 0, duration);
        invalidate();
    }

}
