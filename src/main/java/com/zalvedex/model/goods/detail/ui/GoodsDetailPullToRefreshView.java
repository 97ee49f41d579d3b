/*
 * Pull-to-refresh container: a header is added above the content and hidden by a negative top
 * margin, and a footer is appended after the XML children, so the content found in onFinishInflate
 * sits between them. onInterceptTouchEvent uses canPull to take a drag once the content is at its
 * top or bottom, onTouchEvent then moves the header margin through pullHeader or pullFooter, and
 * on release refreshHeader or refreshFooter call the listeners. The caller ends a refresh with
 * onHeaderRefreshComplete, completeHeaderRefresh or onFooterRefreshComplete; until then canPull
 * refuses new pulls. While it owns a drag it switches off touches on the linked
 * GoodsDetailScrollViewExtend.
 */
package com.zalvedex.model.goods.detail.ui;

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

/**
 * 自定义下拉刷新控件
 * 
 */
public class GoodsDetailPullToRefreshView extends LinearLayout {
	private final static String TAG = "PullToRefreshView";

	/**
	 * Both state fields start at 0, which is none of these states, so the first pull that passes
	 * the hidden position always updates the hint text.
	 */
	private static final int STATE_PULL = 2;// 下拉
	private static final int STATE_RELEASE = 3;// 释放
	private static final int STATE_REFRESHING = 4;// 刷新
	/**
	 * pullDirection starts at 0, DIRECTION_UP, until canPull sets it.
	 */
	private static final int DIRECTION_UP = 0;// Y轴移动方向向上
	private static final int DIRECTION_DOWN = 1;// Y轴移动方向向下
	private View headerView, footerView;// 头,尾部布局
	private int headerHeight, footerHeight;// 头,尾部高度
	private int headerState, footerState, pullDirection;// 头,尾部的下拉状态和y轴方向
	// 头部控件
	private ProgressBar headerProgressBar;// 进度条
	private ImageView headerArrow, footerArrow;// 箭头
	private TextView headerHintText, footerHintText, headerTimeText;// 文字
	private LayoutInflater inflater;// 解析器
	private RotateAnimation flipAnimation, reverseFlipAnimation;// 头部旋转动画
	/**
	 * Set on ACTION_DOWN in onInterceptTouchEvent and after each move in onTouchEvent, so the
	 * first move handled in onTouchEvent is measured from the down point.
	 */
	private int lastTouchY;// 最后touch的y坐标
	private AdapterView<?> contentAdapterView;// 内容视图
	private ScrollView contentScrollView;// 内容视图
	private OnHeaderRefreshListener headerListener;// 头部刷新监听
	private OnFooterRefreshListener footerListener;// 尾部刷新监听
	/**
	 * When true, onTouchEvent consumes every event without moving the header or footer.
	 */
	private boolean touchLocked;// 触摸锁
	private boolean pullUpEnabled = true;// 是否可以上拉
	private boolean pullDownEnabled = true;// 是否可以下拉
	/**
	 * Outer scroll view whose touch handling is switched off while this view owns a drag; it may
	 * stay null.
	 */
	private GoodsDetailScrollViewExtend scrollViewExtend;

	public void setScrollViewExtend(GoodsDetailScrollViewExtend scrollViewExtend) {
		this.scrollViewExtend = scrollViewExtend;
	}

	public GoodsDetailPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public GoodsDetailPullToRefreshView(Context context) {
		super(context);
		initAnimations();
	}

	/**
	 * 初始化动画
	 */
	private void initAnimations() {
		// Skipped in the layout editor, so the header, inflater and animations stay null there.
		if (!isInEditMode()) {
			// Turns the arrow 180 degrees around its centre in 250 ms; fillAfter keeps it turned
			// until the reverse animation runs.
			flipAnimation = new RotateAnimation(0, -180,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			flipAnimation.setInterpolator(new LinearInterpolator());
			flipAnimation.setDuration(250);
			flipAnimation.setFillAfter(true);
			reverseFlipAnimation = new RotateAnimation(-180, 0,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			reverseFlipAnimation.setInterpolator(new LinearInterpolator());
			reverseFlipAnimation.setDuration(250);
			reverseFlipAnimation.setFillAfter(true);
			inflater = LayoutInflater.from(getContext());
			// The header is added here, before the XML children are inflated, so it becomes child
			// 0.
			initHeader();
		}
	}

	/**
	 * 初始化头部
	 */
	private void initHeader() {
		// Inflated with this as root but not attached, so it receives this layout's LayoutParams
		// type.
		headerView = inflater.inflate(R.layout.xlistview_header, this, false);
		headerArrow = (ImageView) headerView
				.findViewById(R.id.xlistview_header_arrow);
		headerHintText = (TextView) headerView
				.findViewById(R.id.xlistview_header_hint_textview);
		headerTimeText = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		headerProgressBar = (ProgressBar) headerView
				.findViewById(R.id.xlistview_header_progressbar);
		// The header has to be measured before it is attached because its height sets the hidden
		// top margin.
		measureChild(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				headerHeight);
		// 隐藏头部
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	/**
	 * 初始化尾部
	 */
	private void initFooter() {
		// Runs from onFinishInflate after the XML children are added, so the footer ends up as the
		// last child.
		footerView = inflater.inflate(R.layout.ylistview_footer, this, false);
		footerArrow = (ImageView) footerView
				.findViewById(R.id.xlistview_header_arrow);
		footerHintText = (TextView) footerView
				.findViewById(R.id.xlistview_footer_hint_textview);
		measureChild(footerView);
		// Together with headerHeight it gives the margin a pull-up must reach, -(headerHeight +
		// footerHeight).
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				footerHeight);
		addView(footerView, params);
	}

	/**
	 * 添加尾部并查找内容视图
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode()) {
			initFooter();
			// Must follow initFooter, because findContentView skips the last child as the footer.
			findContentView();
		}
	}

	/**
	 * 添加内容视图
	 */
	private void findContentView() {
		// 是否有三个子类（头部，内容视图，尾部）
		int count = getChildCount();
		// 没有三个子类，抛异常
		if (count < 3) {
			// Header, at least one content child and footer make three; with no XML child the
			// count is 2 and this throws.
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// 遍历子类
		for (int i = 0; i < count - 1; ++i) {
			View contentChild = getChildAt(i);
			// AdapterView 是GridView ,listview的共同父类
			if (contentChild instanceof AdapterView<?>) {
				contentAdapterView = (AdapterView<?>) contentChild;
			}
			// scrollView
			if (contentChild instanceof ScrollView) {
				contentScrollView = (ScrollView) contentChild;
			}
		}
		if (contentAdapterView == null && contentScrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * 测量子View，以便在添加前获得其高度
	 * 
	 * @param child
	 */
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			// A view without params is treated as full width and content height.
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// Width is measured without a bound, since only the measured height is read.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative
		// constants, so they fall to UNSPECIFIED and the view takes its content height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Logger.log("onInterceptTouchEvent", "onTouchEvent");
		// Raw screen Y keeps the same reference as lastTouchY in onTouchEvent.
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastTouchY;// Y轴偏移量
			// canPull also records pullDirection, which onTouchEvent and applyPullOffset read
			// later.
			if (canPull(deltaY)) {
				// A downward pull with pull-down disabled is left to the children and hands
				// touches back to the outer scroll view.
				if (deltaY > 0 && !pullDownEnabled) {
					Logger.log("onInterceptTouchEvent", "false");
					if (scrollViewExtend != null) {
						scrollViewExtend.setTouchDisabled(false);

					}
					break;
				} else {

					// Every other pullable move is taken from the children, including an upward
					// one with pull-up disabled, which onTouchEvent then ignores; the outer scroll
					// view stops handling touches meanwhile.
					if (scrollViewExtend != null) {
						scrollViewExtend.setTouchDisabled(true);

					}

					return true;
				}
			} else {
				break;
			}
		}
		return false;
	}

	public void setPullDownEnabled(boolean pullDownEnabled) {
		this.pullDownEnabled = pullDownEnabled;
	}

	public void setPullUpEnabled(boolean pullUpEnabled) {
		this.pullUpEnabled = pullUpEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Logger.log("ponTouchEvent", "onTouchEvent");
		if (!touchLocked) {
			int y = (int) ev.getRawY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// 手指松开，刷新数据
				int topMargin = getHeaderTopMargin();
				if (pullDirection == DIRECTION_DOWN) {
					// 下拉刷新操作
					if (topMargin >= 0) {
						// 开始刷新
						refreshHeader();
					} else {
						// 还没有执行刷新，重新隐藏
						setHeaderTopMargin(-headerHeight);
					}
				} else if (pullDirection == DIRECTION_UP) {
					// 上拉操作
					if (Math.abs(topMargin) >= headerHeight + footerHeight) {
						// 开始执行footer 刷新
						refreshFooter();
					} else {
						// 还没有执行刷新，重新隐藏
						setHeaderTopMargin(-headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Only the direction chosen by canPull is applied, so a reversal within one
				// gesture is limited by applyPullOffset rather than switching to the other edge.
				int deltaY = y - lastTouchY;// Y轴偏移量
				if (pullDirection == DIRECTION_DOWN) {

					Log.i(TAG, " pull down!parent view move!");
					if (pullDownEnabled)
						pullHeader(deltaY);
				} else if (pullDirection == DIRECTION_UP) {
					Log.i(TAG, "pull up!parent view move!");
					if (pullUpEnabled)
						pullFooter(deltaY);
				}
				// Updated after every move so the next move applies only the change since this
				// one.
				lastTouchY = y;
				break;
			}
			return super.onTouchEvent(ev);
		}
		return true;
	}

	/**
	 * 是否应该到了父View,即PullToRefreshView滑动
	 * 
	 * @param deltaY
	 */
	private boolean canPull(int deltaY) {
		// No new pull while a refresh runs; this lasts until the matching complete method resets
		// the state to STATE_PULL.
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		if (contentAdapterView != null) {
			// deltaY > 0 是向下滑动
			if (deltaY > 0) {
				View child = contentAdapterView.getChildAt(0);
				if (child == null) {
					// 没有子View，不能拉动
					return false;
				}
				// 滑到contentAdapterView的顶部了
				// 因为上面判断了child是否为空，可以确保这里的getTop方法得到的是第一个子View和contentAdapterView
				// 之间的距离
				if (contentAdapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0) {
					pullDirection = DIRECTION_DOWN;
					return true;
				}
				// A first item within 8 px of the top padding also counts as at the top;
				// paddingTop 10 and child top 15 give 5, which passes.
				int top = child.getTop();
				int padding = contentAdapterView.getPaddingTop();
				if (contentAdapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 8) {
					pullDirection = DIRECTION_DOWN;
					return true;
				}
			} else if (deltaY < 0) {
				// Upward pull needs the last adapter item on screen with its bottom inside this
				// view's height.
				View lastChild = contentAdapterView
						.getChildAt(contentAdapterView.getChildCount() - 1);
				if (lastChild == null) {
					// 没有子View，不能拉动
					return false;
				}
				// 最后一个子View的Bottom小于父View的高度说明contentAdapterView的数据还没填满父View,等于父View的高度说明
				// contentAdapterView滑到底部了
				if (lastChild.getBottom() <= getHeight()
						&& contentAdapterView.getLastVisiblePosition() == contentAdapterView
								.getCount() - 1) {
					pullDirection = DIRECTION_UP;
					return true;
				}
			}
		}
		if (contentScrollView != null) {
			// A ScrollView is pullable down at scroll 0 and up once its child fits within this
			// height plus the scroll offset, e.g. child 1500, height 800, scrollY 700.
			View child = contentScrollView.getChildAt(0);
			if (deltaY > 0 && contentScrollView.getScrollY() == 0) {
				pullDirection = DIRECTION_DOWN;
				return true;
			} else if (deltaY < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ contentScrollView.getScrollY()) {
				pullDirection = DIRECTION_UP;
				return true;
			}
		}
		return false;
	}

	private void pullHeader(int deltaY) {
		// 下拉头部
		int topMargin = applyPullOffset(deltaY);
		if (topMargin >= 0 && headerState != STATE_RELEASE) {
			headerHintText.setText(R.string.pull_to_refresh_release_label);
			headerTimeText.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipAnimation);
			headerState = STATE_RELEASE;
		} else if (topMargin < 0 && topMargin > -headerHeight
				&& headerState != STATE_PULL) {
			headerArrow.clearAnimation();
			if (headerState == STATE_RELEASE) {
				headerArrow.startAnimation(reverseFlipAnimation);
			}
			headerHintText.setText(R.string.pull_to_refresh_pull_label);
			headerState = STATE_PULL;
		}
	}

	private void pullFooter(int deltaY) {
		// 上推footer
		int topMargin = applyPullOffset(deltaY);
		// The footer is armed once the margin is at least headerHeight + footerHeight below 0; a
		// shorter distance goes back to the pull hint.
		if (Math.abs(topMargin) >= headerHeight + footerHeight
				&& footerState != STATE_RELEASE) {
			footerHintText
					.setText(R.string.pull_to_refresh_footer_release_label);
			footerArrow.clearAnimation();
			footerArrow.startAnimation(flipAnimation);
			footerState = STATE_RELEASE;
		} else if (Math.abs(topMargin) < headerHeight + footerHeight
				&& footerState != STATE_PULL) {
			footerArrow.clearAnimation();
			if (footerState == STATE_RELEASE) {
				footerArrow.startAnimation(reverseFlipAnimation);
			}
			footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
			footerState = STATE_PULL;
		}
	}

	/**
	 * 应用滑动到头部
	 * 
	 * @param deltaY
	 * @return
	 */
	private int applyPullOffset(int deltaY) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// The margin moves by 30% of the finger travel: from -60, a 100 px drag down gives -30,
		// and a full header reveal needs 200 px.
		float newTopMargin = params.topMargin + deltaY * 0.3f;
		// 这里对上拉做一下限制,因为当前上拉后然后不释放手指直接下拉,会把下拉刷新的头部也拉下来
		// 对于这种情况我们不允许
		int top = 0;
		// During an upward pull, a downward move is ignored while the margin is within
		// headerHeight of 0, so reversing cannot bring the header down, e.g. the margin stays at
		// -60.
		if (deltaY > 0 && pullDirection == DIRECTION_UP
				&& Math.abs(params.topMargin) <= headerHeight) {
			top = params.topMargin;
		} else if (deltaY < 0 && pullDirection == DIRECTION_DOWN
				&& Math.abs(params.topMargin) >= headerHeight) {
			top = params.topMargin;// 不能超过头部总高度
		} else {
			params.topMargin = (int) newTopMargin;
			headerView.setLayoutParams(params);
			invalidate();
			top = params.topMargin;
		}
		return top;
	}

	/**
	 * 刷新头部
	 */
	private void refreshHeader() {
		// Set first so canPull blocks further pulls; margin 0 pins the header fully visible, and
		// the listener runs on the touch-up itself.
		headerState = STATE_REFRESHING;// 刷新中。。
		setHeaderTopMargin(0);
		// 箭头隐藏
		headerArrow.setVisibility(View.GONE);
		headerArrow.clearAnimation();
		// The drawable is cleared here and restored in onHeaderRefreshComplete.
		headerArrow.setImageDrawable(null);
		// 进度条显示
		headerProgressBar.setVisibility(View.VISIBLE);
		// 更新文本
		headerHintText.setText(R.string.pull_to_refresh_refreshing_label);
		if (headerListener != null) {
			headerListener.onRefresh(this);
		}
	}

	/**
	 * 刷新底部
	 */
	private void refreshFooter() {
		// Set first so canPull blocks pulls until onFooterRefreshComplete, which also restores the
		// cleared arrow drawable.
		footerState = STATE_REFRESHING;
		// 刷新底部的时候，head+footer在顶部，所以这时候要露出footer
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerArrow.setVisibility(View.GONE);
		footerArrow.clearAnimation();
		footerArrow.setImageDrawable(null);
		footerHintText
				.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (footerListener != null) {
			footerListener.onLoadMore(this);
		}
	}

	/**
	 * 设置header离顶部距离
	 * 
	 * @param topMargin
	 */
	private void setHeaderTopMargin(int topMargin) {
		// Every pull and refresh path goes through this one margin; setLayoutParams requests a new
		// layout so the children shift with the header.
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	/**
	 * 头部刷新完成
	 */
	public void onHeaderRefreshComplete() {
		// Undoes refreshHeader: hides the header, restores the arrow image and hint, and sets
		// STATE_PULL so canPull accepts pulls again.
		setHeaderTopMargin(-headerHeight);
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setImageResource(R.drawable.xlistview_arrow);
		headerHintText.setText(R.string.pull_to_refresh_pull_label);
		headerProgressBar.setVisibility(View.GONE);
		headerState = STATE_PULL;
	}

	/**
	 * 设置更新时间并完成头部刷新
	 * 
	 * @param lastUpdated
	 */
	public void completeHeaderRefresh(CharSequence lastUpdated) {
		// The time text is set before the header is hidden; null hides the time line.
		setLastUpdateText(lastUpdated);
		onHeaderRefreshComplete();
	}

	/**
	 * footer刷新结束
	 */
	public void onFooterRefreshComplete() {
		// Resetting the shared margin to -headerHeight also hides the footer again.
		setHeaderTopMargin(-headerHeight);
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(R.drawable.xlistview_arrow);
		footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
		footerState = STATE_PULL;
	}

	public void setLastUpdateText(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			headerTimeText.setVisibility(View.VISIBLE);
			headerTimeText.setText(lastUpdated);
		} else {
			headerTimeText.setVisibility(View.GONE);
		}
	}

	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener headerRefreshListener) {
		headerListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(
			OnFooterRefreshListener footerRefreshListener) {
		footerListener = footerRefreshListener;
	}

	/**
	 * Called on the touch-up that starts a refresh; the implementer must later call the matching
	 * complete method, or pulls stay blocked.
	 */
	public interface OnFooterRefreshListener {
		public void onLoadMore(GoodsDetailPullToRefreshView view);
	}

	public interface OnHeaderRefreshListener {
		public void onRefresh(GoodsDetailPullToRefreshView view);
	}
}
