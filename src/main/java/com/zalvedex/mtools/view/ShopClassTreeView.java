/*
 * An ExpandableListView that draws a pinned group header over the top of the list, using a
 * caller-supplied header view placed according to a state that the adapter reports for the first
 * visible row. The adapter must also implement ShopClassTreeAdapter, since setAdapter casts it,
 * and it keeps its own expanded flag per group; group clicks and header taps update that flag
 * together with expandGroup and collapseGroup. onMeasure sizes the header, and onLayout and
 * onScroll call updateHeader to choose hidden, pinned or pushed-up placement and alpha.
 * dispatchDraw paints the header after the rows. While the header is visible, touches that fall
 * inside its rectangle are consumed here and treated as a tap on the group it shows.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class ShopClassTreeView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * Implemented by the list adapter; this view calls it for header state, header binding and the
     * per-group expanded flag.
     */
    public interface ShopClassTreeAdapter {
        // 控制HeaderView的三个状态
        static final int STATE_HIDDEN = 0;
        static final int STATE_PINNED = 1;
        static final int STATE_PUSHED = 2;

        /**
         * 获得HeaderView的状态
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * 配置Header view使它和下层的view接合在一起
         */
        void configureHeader(View header, int groupPosition,
                             int childPosition, int alpha);

        /**
         * This view treats 1 as expanded and 0 as collapsed; setGroupExpanded receives the same
         * two values.
         */
        int getGroupState(int groupPosition);

        void setGroupExpanded(int groupPosition, int expanded);
    }

    /**
     * Full opacity, used whenever the header is not being pushed up by the next group.
     */
    private static final int HEADER_ALPHA_OPAQUE = 0xff;

    private View headerView;
    /**
     * Set only by updateHeader; onTouchEvent and dispatchDraw act on the header only while it is
     * true.
     */
    private boolean headerVisible;

    private int headerWidth;
    private int headerHeight;
    /**
     * -1 matches none of the adapter states, so the first onLayout with both an adapter and a
     * header lays the header out.
     */
    private int lastHeaderState = -1;

    private float downX;
    private float downY;
    private ShopClassTreeAdapter treeAdapter;

    public ShopClassTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public ShopClassTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ShopClassTreeView(Context context) {
        super(context);
        initListeners();
    }

    /**
     * 设置HeaderView
     */
    public void setHeaderView(View view) {
        headerView = view;
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // requestLayout leads to onMeasure, which fills headerWidth and headerHeight from the new
        // view.
        requestLayout();
    }

    /**
     * This view is its own scroll and group-click listener; replacing either listener from outside
     * stops header updates on scroll or the adapter-flag handling on click.
     */
    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    /**
     * HeaderView点击后的响应事件
     */
    private void onHeaderClick() {
        // 在ExpandableListView里面没有实现onHeaderClick这一点击事件
        // 需要自己反算group的位置，然后模拟点击
        // 模拟点击后，HeaderView的状态需要改变
        // 这一点实现起来也十分不规范，是因为getHeaderState(group, child)
        // 函数希望有一种方法能够通知ExpandableListView点击事件之后Header应
        // 该改变，但是没有实现这样的事件，所以用这样的方法变动HeaderState
        int firstVisiblePosition = getFirstVisiblePosition();   // 第一个可见的位置
        long pos = getExpandableListPosition(firstVisiblePosition);
        int group = ExpandableListView.getPackedPositionGroup(pos); // 计算分组的位置
        // Uses the adapter's flag rather than the list's own expansion state, so every expand or
        // collapse path must keep the two in step.
        if (treeAdapter.getGroupState(group) == 1) {
            collapseGroup(group); // 列表收缩
            treeAdapter.setGroupExpanded(group, 0); // 更新适配器的状态
        } else {
            expandGroup(group); // 纵向扩展列表
            treeAdapter.setGroupExpanded(group, 1); // 更新适配器状态
        }

        setSelectedGroup(group);    // 选择在新的位置
    }
    /**
     * 当点击事件发生在HeaderView上时，就不会被下面的ListView检测到
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The header rectangle runs from (0,0) to (headerWidth, headerHeight). With a 480x60
        // header, a down at (100,30) and an up at (120,50) count as a tap, while an up at (120,70)
        // goes to the list.
        if (headerVisible) {
            // 如果HeaderView是可见的，计算当点击事件发生在HeaderView上的时候
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    if (downX <= headerWidth && downY <= headerHeight) {
                        // 点击事件是发生在HeaderView上的，因为ListView无法检测到所以需要自己手动进行响应
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    final float x = ev.getX();
                    final float y = ev.getY();
                    final float dx = Math.abs(x - downX);
                    final float dy = Math.abs(y - downY);

                    if (x <= headerWidth && y <= headerHeight && downX <= headerWidth
                            && downY <= headerHeight && dx <= headerWidth
                            && dy <= headerHeight) {
                        if (headerView != null) {
                            onHeaderClick();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for an adapter that lacks the interface; a null
        // adapter leaves treeAdapter null.
        treeAdapter = (ShopClassTreeAdapter) adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true skips the default handling, so expansion happens only through these
        // calls; only expanding scrolls to the group, and a state other than 0 or 1 does nothing.
        if (treeAdapter.getGroupState(groupPosition) == 0) {
            treeAdapter.setGroupExpanded(groupPosition, 1);
            parent.expandGroup(groupPosition);
            parent.setSelectedGroup(groupPosition);
        } else if (treeAdapter.getGroupState(groupPosition) == 1) {
            treeAdapter.setGroupExpanded(groupPosition, 0);
            parent.collapseGroup(groupPosition);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header is measured after the list with the same specs, so it does not affect the
        // list's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The group and child of the first visible row decide the header state; the header is
        // re-laid out here only when that state changes, and updateHeader then fixes its exact
        // position.
        int firstVisiblePosition = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));
        int child = getPackedPositionChild(getExpandableListPosition(firstVisiblePosition));
        int headerState = treeAdapter != null
                ? treeAdapter.getHeaderState(group, child) : lastHeaderState;
        if (headerView != null && treeAdapter != null
                && headerState != lastHeaderState) {
            lastHeaderState = headerState;
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        updateHeader(group, child);
    }

    public void updateHeader(int group, int child) {
        // Returns without touching headerVisible when there is no header, no adapter, or no
        // groups.
        if (headerView == null || treeAdapter == null
                || ((ExpandableListAdapter) treeAdapter).getGroupCount() == 0) {
            return;
        }
        int headerState = treeAdapter.getHeaderState(group, child);
        switch (headerState) {
            case ShopClassTreeAdapter.STATE_HIDDEN:
                headerVisible = false;
                break;
            case ShopClassTreeAdapter.STATE_PINNED:
                treeAdapter.configureHeader(headerView, group, child, 0xFF);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case ShopClassTreeAdapter.STATE_PUSHED:
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int itemHeight = headerView.getHeight();
                int y;
                int alpha;
                // The header slides up by however much the first row's bottom is above the header
                // height and fades in proportion: height 60 and bottom 45 give y -15 and alpha
                // 255*45/60 = 191 in integer math.
                if (bottom < itemHeight) {
                    y = (bottom - itemHeight);
                    alpha = 0xFF * (itemHeight + y) / itemHeight;
                } else {
                    y = 0;
                    alpha = HEADER_ALPHA_OPAQUE;
                }
                treeAdapter.configureHeader(headerView, group, child, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // The header is not an added child, so it appears only because it is drawn here after
            // the rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Same position mapping as onLayout, so the header follows the first visible row while
        // scrolling.
        long pos = getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(pos);
        int child = getPackedPositionChild(pos);
        updateHeader(group, child);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
