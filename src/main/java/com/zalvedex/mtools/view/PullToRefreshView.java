/*
 * Wraps one scrollable child, an AdapterView or ScrollView, between an inflated header and footer
 * in a vertical LinearLayout, and turns vertical drags at the child's top or bottom edge into
 * pull-to-refresh and pull-to-load gestures. onInterceptTouchEvent takes over a mostly vertical
 * move when canPull finds the content at the matching edge, and canPull records that edge in
 * pullDirection. onTouchEvent then feeds each move through applyPullDelta, which shifts the whole
 * column by changing the header's top margin, while onHeaderMove and onFooterMove flip the arrow
 * and hint at the release threshold. On release the margin either snaps back to -headerHeight or
 * enters a refreshing state that calls the matching listener and blocks new pulls until
 * stopHeaderRefresh or stopFooterRefresh is called. The header is added at construction and the
 * footer after inflation, so the layout's own children end up between them.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;

public class PullToRefreshView extends LinearLayout {

    private static final String TAG = "PullToRefreshView";

    // refresh states
    private static final int STATE_PULL_TO_REFRESH = 2;
    private static final int STATE_RELEASE_TO_REFRESH = 3;
    private static final int STATE_REFRESHING = 4;

    // pull states
    private static final int PULL_FROM_FOOTER = 0;
    private static final int PULL_FROM_HEADER = 1;


    // footer refresh listener
    private OnFooterRefreshListener footerListener;

    // header refresh listener
    private OnHeaderRefreshListener headerListener;

    // last y
    private int lastY;
    private int lastX;
    /**
     * Distances of the latest step only, recomputed on each move and reset to 0 on ACTION_DOWN.
     */
    private float absDeltaY  = 0;
    private float absDeltaX;

    // pull state
    private boolean isLocked;
    private int headerState;
    private int footerState;
    private int pullDirection;

    // header view
    private View headerView;
    // footer view
    private View footerView;

    // header view height
    private int headerHeight;
    private int footerHeight;

    // header view's arrow, hint's textview, last update time
    private ImageView headerArrow;
    private ImageView footerArrow;
    private TextView headerHintText;
    private TextView footerHintText;
    private TextView headerTimeText;

    private ProgressBar headerProgress;

    /**
     * Built once in init and used by both arrows; in edit mode they stay null, as do the header
     * views and the inflater.
     */
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;

    // footer can pull if true
    private boolean enablePullLoad = true;
    // header can pull if true
    private boolean enablePullRefresh = true;

    private LayoutInflater inflater;

    /**
     * Set by findScrollableChild. canPull checks the adapter view first and falls back to the
     * scroll view when the first gives no pull.
     */
    private AdapterView<?> adapterView;
    private ScrollView scrollView;

    /**
     * When false, interception never takes a gesture from the content child.
     */
    private boolean interceptEnabled = true;

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs during construction, before any XML children are added, so the header becomes child 0.
     * In edit mode nothing is built, and onFinishInflate skips the footer too.
     */
    private void init() {

        // Load all of the animations we need in code rather than through XML
        if (!isInEditMode()) {
            // Turns the arrow from 0 to -180 degrees about its own centre in 250 ms at a constant
            // rate; fillAfter holds the end angle until reverseFlipAnimation turns it back.
            flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            flipAnimation.setInterpolator(new LinearInterpolator());
            flipAnimation.setDuration(250);
            flipAnimation.setFillAfter(true);
            reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            reverseFlipAnimation.setInterpolator(new LinearInterpolator());
            reverseFlipAnimation.setDuration(250);
            reverseFlipAnimation.setFillAfter(true);
            inflater = LayoutInflater.from(getContext());
            initHeader();
        }
    }

    /**
     * Inflated with this view as parent only to get its layout params, then measured by hand
     * because no layout pass has run yet. A negative top margin of the measured height parks it
     * just above the top edge, so a 60 px header gets topMargin -60.
     */
    private void initHeader() {
        // header view
        headerView = inflater.inflate(R.layout.xlistview_header, this, false);

        headerArrow = (ImageView) headerView.findViewById(R.id.xlistview_header_arrow);
        headerHintText = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);

        headerTimeText = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);

        // header layout
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, params);
    }

    /**
     * Appended after the XML children with no negative margin, so it lies below the content and
     * only comes into view as the header's negative margin lifts the whole column.
     */
    private void initFooter() {
        footerView = inflater.inflate(R.layout.ylistview_footer, this, false);

        footerArrow = (ImageView) footerView.findViewById(R.id.xlistview_header_arrow);
        footerHintText = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();

        LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, footerHeight);
        addView(footerView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // the footer view is added as the last child
        if (!isInEditMode()) {
            initFooter();
            findScrollableChild();
        }

    }

    /**
     * Throws IllegalArgumentException when there are fewer than 3 children, or when none of the
     * children before the last is an AdapterView or ScrollView. If several match, the one with the
     * highest index is kept.
     */
    private void findScrollableChild() {
        // header view is at index 0, content view is at index 1, footer view is
        // at index 2
        int count = getChildCount();
        if (count < 3) {
            throw new IllegalArgumentException(
                    "this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        View view = null;
        for (int i = 0; i < count - 1; ++i) {
            view = getChildAt(i);
            if (view instanceof AdapterView<?>) {
                this.adapterView = (AdapterView<?>) view;
            }
            if (view instanceof ScrollView) {
                this.scrollView = (ScrollView) view;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
        }
    }

    /**
     * Gives a natural size before the view is attached. A parent spec of 0 is UNSPECIFIED with
     * size 0, so the width is unconstrained. The height is EXACTLY a positive layout height, and
     * otherwise UNSPECIFIED, so wrap-content content picks its own height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return false;
        }
        Logger.debug("BaseFragmentActivity", "onInterceptTouchEvent_PULL");
        int y = (int) ev.getRawY();
        int x = (int) ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                absDeltaY = 0;
                absDeltaX = 0;
                lastY = y;
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY > 0 is pulling down, deltaY < 0 is pulling up
                int deltaY = y - lastY;
                absDeltaX = Math.abs(x - lastX);
                absDeltaY = Math.abs(deltaY);
                Logger.debug("BaseFragmentActivity", absDeltaX + "--onInterceptTouchEvent_PULL--" + absDeltaY);
                if (absDeltaX > absDeltaY) {
                    lastY = y;
                    Logger.debug("onInterceptTouchEvent", "aaaaaaaaaaaaaa:block");
                    lastX = x;
                    break;
                } else {
                    Logger.debug("onInterceptTouchEvent", "aaaaaaaaaaaaaa" + deltaY);
                    // canPull also records pullDirection, which onTouchEvent relies on once the
                    // gesture is taken.
                    if (canPull(deltaY)) {
                        if (deltaY < 0 && enablePullLoad) {
                            Logger.debug("onInterceptTouchEvent", "mEnablePullLoad"); // pull up to load
                            return true;
                        } else if (deltaY > 0 && enablePullRefresh) {
                            Logger.debug("onInterceptTouchEvent", "mEnablePullRefresh"); // pull down to refresh
                            return true;
                        }
                    }
                }
            default:
                break;
        }
        return false;
    }

    public void setPullRefreshEnabled(boolean enable) {
        enablePullRefresh = enable;
    }

    public void setPullLoadEnabled(boolean enable) {
        enablePullLoad = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.debug("ponTouchEvent", "onTouchEvent");
        if (!isLocked) {
            int y = (int) ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int topMargin = getHeaderTopMargin();
                    if (pullDirection == PULL_FROM_HEADER) {
                        // the header is fully shown, enter the refresh state
                        if (topMargin >= 0) {
                            startHeaderRefresh();

                        } else {
                            // return to origin state
                            setHeaderTopMargin(-headerHeight);
                        }
                    } else if (pullDirection == PULL_FROM_FOOTER) {
                        // The footer is fully shown once the column has risen by both heights.
                        // With a 60 px header and a 50 px footer, a margin of -110 or less starts
                        // loading.
                        if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                            startFooterRefresh();

                        } else {
                            setHeaderTopMargin(-headerHeight);
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int deltaY = y - lastY;
                    if (pullDirection == PULL_FROM_HEADER) {

                        Log.i(TAG, " pull down!parent view move!");
                        if (enablePullRefresh) {
                            onHeaderMove(deltaY);

                        }
                    } else if (pullDirection == PULL_FROM_FOOTER) {
                        Log.i(TAG, "pull up!parent view move!");
                        if (enablePullLoad) {
                            onFooterMove(deltaY);

                        }
                    }
                    // Rebased after every move so the next step is measured from here, unlike in
                    // onInterceptTouchEvent.
                    lastY = y;
                    break;

                default:
                    break;
            }

            Logger.debug("hahahahahhahahhaha", "touched");
            return super.onTouchEvent(ev);
        } else {
            // locked: consume the event
            return true;
        }

    }

    /**
     * Answers whether the content sits at the edge the drag heads toward, and records that edge in
     * pullDirection. Returns false while either side is refreshing, and when deltaY is 0.
     */
    private boolean canPull(int deltaY) {
        boolean canpull = false;

        if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
            return canpull;
        }
        if (adapterView != null) {
            // pulling down needs the first child at the top, pulling up needs
            // the last child fully visible at the bottom
            if (deltaY > 0) {
                View child = adapterView.getChildAt(0);
                if (child == null) {
                    return canpull;
                }

                if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                    this.pullDirection = PULL_FROM_HEADER;
                    return true;
                } else {
                    int top = child.getTop();
                    int padding = adapterView.getPaddingTop();
                    // Accepts a first child up to 8 px away from the top padding, so a list with
                    // top padding still counts as being at its top.
                    if ((adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8)) {
                        this.pullDirection = PULL_FROM_HEADER;
                        return true;
                    }
                }
            } else if (deltaY < 0) {
                View lastChild = adapterView
                        .getChildAt(adapterView.getChildCount() - 1);
                if (lastChild == null) {
                    return canpull;
                }
                // last view is in the view's bottom and it is totally visiable
                if (lastChild.getBottom() <= getHeight()
                        && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    this.pullDirection = PULL_FROM_FOOTER;
                    return true;
                }
            }
        }
        if (scrollView != null) {

            // deltaY > 0 is pulling down
            View child = scrollView.getChildAt(0);
            // At the top when scrollY is 0. At the bottom when the content height fits within this
            // view's height plus scrollY, e.g. content 2000, height 800 and scrollY 1200 gives
            // 2000 <= 2000.
            if (deltaY > 0 && scrollView.getScrollY() == 0) {
                this.pullDirection = PULL_FROM_HEADER;
                canpull = true;
            } else if (deltaY < 0
                    && child.getMeasuredHeight() <= getHeight()
                    + scrollView.getScrollY()) {
                this.pullDirection = PULL_FROM_FOOTER;
                canpull = true;
            }
        }
        return canpull;
    }

    /**
     * Moves the header and switches the hint and arrow once per crossing. At margin 0 or above the
     * header becomes release-ready, and dropping back between 0 and -headerHeight returns it to
     * the pull state. The state check keeps the flip animation from restarting on every move.
     */
    private void onHeaderMove(int deltaY) {
        // the distance that avalible for pull
        int expectedMargin = applyPullDelta(deltaY);
        if (expectedMargin >= 0 && headerState != STATE_RELEASE_TO_REFRESH) {

            headerHintText.setText(R.string.pull_to_refresh_release_label);
            // The time row is shown again here even if setLastUpdateText(null) hid it.
            headerTimeText.setVisibility(View.VISIBLE);
            headerArrow.clearAnimation();
            headerArrow.startAnimation(flipAnimation);
            headerState = STATE_RELEASE_TO_REFRESH;
        } else if (expectedMargin < 0 && expectedMargin > -headerHeight
                && headerState == STATE_RELEASE_TO_REFRESH) {
            // header only partly shown, back to the pull state
            headerArrow.clearAnimation();
            headerArrow.startAnimation(reverseFlipAnimation);

            headerHintText.setText(R.string.pull_to_refresh_pull_label);
            headerState = STATE_PULL_TO_REFRESH;
        }
    }

    /**
     * Same pattern as onHeaderMove, with the threshold at a margin magnitude of headerHeight +
     * footerHeight.
     */
    private void onFooterMove(int deltaY) {
        int expectedMargin = applyPullDelta(deltaY);
        if (Math.abs(expectedMargin) >= headerHeight + footerHeight
                && footerState != STATE_RELEASE_TO_REFRESH) {

            footerHintText.setText(R.string.pull_to_refresh_footer_release_label);
            footerArrow.clearAnimation();
            footerArrow.startAnimation(flipAnimation);
            footerState = STATE_RELEASE_TO_REFRESH;
        } else if (Math.abs(expectedMargin) < headerHeight + footerHeight
                && footerState == STATE_RELEASE_TO_REFRESH) {
            footerArrow.clearAnimation();
            footerArrow.startAnimation(reverseFlipAnimation);
            footerHintText
                    .setText(R.string.pull_to_refresh_footer_pull_label);
            footerState = STATE_PULL_TO_REFRESH;
        }
    }

    /**
     * Moves the header margin by 30% of the finger step and returns the resulting margin. Movement
     * past the rest position is blocked there: a footer pull cannot push the header into view, and
     * a header pull cannot lift the content above rest. The cast truncates toward zero, so from
     * -60 a +1 step gives -59.7, which becomes -59, while a -1 step gives -60.3, which becomes
     * -60.
     */
    private int applyPullDelta(int delta) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        // the header moves by 30% of the finger movement
        float expectedMargin = params.topMargin + delta * 0.3f;
        int returnMargin;
        if (delta > 0 && pullDirection == PULL_FROM_FOOTER
                && Math.abs(params.topMargin) <= headerHeight) {
            returnMargin = params.topMargin;
        } else if (delta < 0 && pullDirection == PULL_FROM_HEADER
                && Math.abs(params.topMargin) >= headerHeight) {
            returnMargin = params.topMargin;
        } else {

            params.topMargin = (int) expectedMargin;
            headerView.setLayoutParams(params);
            invalidate();
            returnMargin = params.topMargin;
        }
        return returnMargin;
    }

    /**
     * Sets REFRESHING first so canPull refuses new pulls, then pins the header fully open, swaps
     * the arrow for the progress bar and calls the listener directly. The state lasts until
     * stopHeaderRefresh is called.
     */
    private void startHeaderRefresh() {
        headerState = STATE_REFRESHING;
        // keep header is visiable
        setHeaderTopMargin(0);
        headerArrow.setVisibility(View.GONE);
        headerArrow.clearAnimation();
        headerArrow.setImageDrawable(null);
        headerProgress.setVisibility(View.VISIBLE);
        headerHintText
                .setText(R.string.pull_to_refresh_refreshing_label);
        if (headerListener != null) {
            headerListener.onRefresh(this);
        }
    }

    /**
     * Keeps the column lifted by both heights so the footer stays shown while the listener runs.
     * The footer shows no progress bar, and it stays in this state until stopFooterRefresh.
     */
    private void startFooterRefresh() {
        footerState = STATE_REFRESHING;
        // keep footer is visiable
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerArrow.setVisibility(View.GONE);
        footerArrow.clearAnimation();
        footerArrow.setImageDrawable(null);
        footerHintText
                .setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (footerListener != null) {
            footerListener.onRefresh(this);
        }
    }

    /**
     * All pulling is done through this one margin. The header is the first child of a vertical
     * LinearLayout, so changing its margin moves the content and footer with it.
     */
    private void setHeaderTopMargin(int topMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    /**
     * Restores the arrow image cleared in startHeaderRefresh and hides the progress bar; the state
     * change lets canPull accept pulls again.
     */
    public void stopHeaderRefresh() {
        setHeaderTopMargin(-headerHeight);

        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.xlistview_arrow);
        headerHintText.setText(R.string.pull_to_refresh_pull_label);
        headerProgress.setVisibility(View.GONE);
        headerState = STATE_PULL_TO_REFRESH;
    }

    /**
     * Updates the time text first, then resets the header.
     */
    public void stopHeaderRefreshWithTime(CharSequence lastUpdated) {
        setLastUpdateText(lastUpdated);
        stopHeaderRefresh();
    }

    /**
     * Returns to -headerHeight, the rest position that hides both header and footer, and restores
     * the footer arrow.
     */
    public void stopFooterRefresh() {
        setHeaderTopMargin(-headerHeight);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.xlistview_arrow);
        footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
        footerState = STATE_PULL_TO_REFRESH;
    }

    public void setLastUpdateText(CharSequence lastUpdateTime) {
        if (lastUpdateTime != null) {
            headerTimeText.setVisibility(View.VISIBLE);
            headerTimeText.setText(lastUpdateTime);
        } else {
            headerTimeText.setVisibility(View.GONE);
        }
    }

    private int getHeaderTopMargin() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        return params.topMargin;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener refreshListener) {
        headerListener = refreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener refreshListener) {
        footerListener = refreshListener;
    }

    // refresh listener
    public interface OnHeaderRefreshListener {
        /**
         * Called from startHeaderRefresh when a header pull is released fully open; the view stays
         * refreshing until stopHeaderRefresh is called.
         */
        public void onRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        /**
         * Called from startFooterRefresh when a footer pull is released past the footer threshold.
         */
        public void onRefresh(PullToRefreshView view);
    }
}
