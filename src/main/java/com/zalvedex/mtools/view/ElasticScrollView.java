/*
 * A ScrollView with a pull-down refresh header, active once a refresh listener is set. While the
 * content is at the top, a downward drag moves the header in by a third of the finger distance,
 * passing through the states hidden, pull and release. Lifting in release switches to refreshing
 * and calls the listener, and onRefreshComplete hides the header again. initHeader measures and
 * hides the header and builds the arrow animations, and updateHeader makes the header's views
 * match the state after each change.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import java.util.Date;

/**
 * 自定义可伸展ScrollView
 * 
 */
public class ElasticScrollView extends ScrollView {
	/**
	 * STATE_DONE has the same value 3, so a finished refresh is handled as hidden everywhere,
	 * including in the HIDDEN case of updateHeader.
	 */
	private final static int STATE_HIDDEN = 3;  
    private final static int STATE_RELEASE = 0; // 松开刷新  
    private final static int STATE_PULL = 1; // 下拉刷新  
    private final static int STATE_REFRESHING = 2; // 正在刷新  
    private final static int STATE_DONE = 3; // 刷新完毕  
    private final static int STATE_IDLE = 4;  

    // 下拉头部回滚的刷新接口  
    private OnRefreshListener refreshListener;  
    private LinearLayout headerLayout;  
    private ImageView arrowImage;  
    private ProgressBar progressBar;  
    private TextView tipsText;  
    private TextView lastUpdatedText;  
    /**
     * The measured header height. The header is fully revealed once a third of the drag reaches
     * it.
     */
    private int headHeight;  
    /**
     * The Y where the drag began, recorded only while the content is scrolled to the top.
     */
    private int startY;  
    private int state;  
    /**
     * Set on entering release, so that falling back to pull plays the downward flip once.
     */
    private boolean arrowFlipped; // 箭头是否已翻转过  
    /**
     * Stays false until setOnRefreshListener is called. While false, onTouchEvent behaves as a
     * plain ScrollView.
     */
    private boolean refreshEnabled; // 是否有刷新事件  
    private RotateAnimation flipUpAnim; // 向上的箭头动画  
    private RotateAnimation flipDownAnim; // 向下的箭头动画 

    private boolean touchStarted;
    /**
     * Marks that a pull or release branch handled the current move, so the event is consumed.
     */
    private boolean touchHandled;
	public ElasticScrollView(Context context) {
		super(context);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * It also clears refreshEnabled, so calling it after setOnRefreshListener turns pulling off
	 * again.
	 */
	private void initHeader(LinearLayout headerLayout) {
		arrowImage = (ImageView) headerLayout
				.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerLayout
				.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerLayout.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerLayout
				.findViewById(R.id.head_lastUpdatedTextView);
		// The header may not be laid out yet, so it is measured by hand to read its height.
		measureView(headerLayout);
		headHeight = headerLayout.getMeasuredHeight();
		// A top padding of minus its own height moves the header fully out of view.
		headerLayout.setPadding(0, -1 * headHeight, 0, 0);
		headerLayout.invalidate();
		
		 // Rotates the arrow half a turn about its centre. Fill-after keeps it rotated when the
		 // animation ends.
		 flipUpAnim = new RotateAnimation(0, -180,  
	                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
	                RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
	        flipUpAnim.setInterpolator(new LinearInterpolator());  
	        flipUpAnim.setDuration(250);  
	        flipUpAnim.setFillAfter(true); // 动画结束的时候停留在动画后的状态  
	        flipDownAnim = new RotateAnimation(-180, 0,  
	                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
	                RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
	        flipDownAnim.setInterpolator(new LinearInterpolator());  
	        flipDownAnim.setDuration(200);  
	        flipDownAnim.setFillAfter(true);
	        state = STATE_HIDDEN;  
	        refreshEnabled = false;  
	        touchHandled = false;
	}
	@Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 keeps ScrollView from scrolling on its own to bring a focused child on
        // screen.
        return 0;  
    }
	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
		if(refreshEnabled){
		switch (event.getAction()) {    
        case MotionEvent.ACTION_DOWN:    
            // Tracking starts only when a touch begins at the very top.
            if (getScrollY() == 0 && !touchStarted) {    
                touchStarted = true;    
                startY = (int) event.getY();    
            }    
            break;    
        case MotionEvent.ACTION_UP:    
            // On lift, a pull that is not far enough hides the header, and release starts the
            // refresh. A running refresh is left alone.
            if(state!=STATE_REFRESHING &&state != STATE_IDLE){  
            	if(state==STATE_PULL){  
            		state=STATE_HIDDEN;  
            		updateHeader();  
            	}  
            	if(state==STATE_RELEASE){  
                         state=STATE_REFRESHING;  
                         updateHeader();  
                         notifyRefresh();  
            	}  
            }  
            touchStarted = false;  
            arrowFlipped=false;  
            break;  
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture never refreshes; it only hides a partly pulled header.
            if (state == STATE_PULL || state == STATE_RELEASE) {
                state = STATE_HIDDEN;
                updateHeader();
            }
            touchStarted = false;
            arrowFlipped = false;
            break;
        case MotionEvent.ACTION_MOVE:    
            final int eventY = (int) event.getY();    
            // A drag that began further down starts tracking once the content reaches the top.
            if (!touchStarted && getScrollY() == 0) {    
                touchStarted = true;    
                startY = eventY;    
            }    
  
            if (state != STATE_REFRESHING && touchStarted && state!=STATE_IDLE) {  
	                 //仅处理向下滑动  
	                 if(state==STATE_RELEASE){  
	                	 touchHandled=true;  
	                	 // In release, backing up below the threshold returns to pull, and moving
	                	 // back to or above the start point hides the header.
	                	 if ( (eventY-startY)/3 < headHeight && (eventY-startY)>0){    
		                	 state=STATE_PULL;    
		                     updateHeader();    
	                     }else if(eventY-startY<=0){    
	                    	 state=STATE_HIDDEN;
	                    	 updateHeader();  
	                     }  
	                 }  
	                 if(state==STATE_PULL){  
	                	 touchHandled=true;  
	                	 // The finger distance is divided by 3 as resistance. With headHeight 60,
	                	 // a 150 px drag gives 50 and stays in pull, while 180 px gives 60 and
	                	 // enters release.
	                	 if((eventY-startY)/3 >= headHeight){   
	                		 state=STATE_RELEASE;   
	                		 arrowFlipped=true;  
	                		 updateHeader();      
	                	 }else if(eventY-startY<=0){      
	                		 state=STATE_HIDDEN;      
	                		 updateHeader();      
	                	 }  
	                 }  
	                 //初始状态  
	                 if(state==STATE_HIDDEN && (eventY-startY)>0){     
	                	 state=STATE_PULL;     
	                	 updateHeader();     
	                 }  
	                 if(state==STATE_PULL){   
	                	 // Padding follows a third of the drag: headHeight 60 and a 90 px drag
	                	 // give -30, so half the header shows.
	                	 headerLayout.setPadding(0, -1*headHeight + (eventY-startY)/3, 0, 0);     
	                 }  
	                 if(state==STATE_RELEASE){  
	                	 // Here a third of the drag is at least headHeight, so the padding is 0 or
	                	 // more and the header sits lower than its own height.
	                	 headerLayout.setPadding(0, (eventY-startY)/3-headHeight, 0, 0);     
	                 }  
	                 // Consuming the event keeps ScrollView from scrolling the content while the
	                 // header is dragged.
	                 if(touchHandled){   
	                	 touchHandled=false;// reset  
	                	 return true;    
	                 }  
            }
           break;  
		}
        // Events not consumed above fall through to normal ScrollView handling.
        return super.onTouchEvent(event);  
		}
		return super.onTouchEvent(event); 
    }  
  
	private void updateHeader() {  
        switch (state) {  
        //松开刷新  
        case STATE_RELEASE:  
            arrowImage.setVisibility(View.VISIBLE);  
            progressBar.setVisibility(View.GONE);  
            tipsText.setVisibility(View.VISIBLE);  
            lastUpdatedText.setVisibility(View.VISIBLE);  
  
            // Clearing first restarts the flip from its start angle.
            arrowImage.clearAnimation();  
            arrowImage.startAnimation(flipUpAnim);  
  
            tipsText.setText("松开刷新");  
            break;      
            case STATE_PULL:  
	            progressBar.setVisibility(View.GONE);  
	            tipsText.setVisibility(View.VISIBLE);  
	            lastUpdatedText.setVisibility(View.VISIBLE);  
	            arrowImage.clearAnimation(); 
	            arrowImage.setVisibility(View.VISIBLE);  
	            // The flip back down plays only when coming from release. From hidden, the arrow
	            // has had its animation cleared and is unrotated.
	            if (arrowFlipped) {  
	                arrowFlipped = false;  
	                arrowImage.clearAnimation();  
	                
	                arrowImage.startAnimation(flipDownAnim);  
	                tipsText.setText("下拉刷新");  
	            }  
	            else
	            {
	            	tipsText.setText("下拉刷新"); 
	            }
	            break;   
            //正在刷新 
            case STATE_REFRESHING:  
	            // Zero padding keeps the whole header showing while the refresh runs.
	            headerLayout.setPadding(0, 0, 0, 0);  
	            progressBar.setVisibility(View.VISIBLE);  
	            arrowImage.clearAnimation();  
	            arrowImage.setVisibility(View.GONE);  
	            tipsText.setText("正在刷新...");  
	            lastUpdatedText.setVisibility(View.VISIBLE);  
	            break;     
            case STATE_HIDDEN:   
            	headerLayout.setPadding(0, -1 * headHeight, 0, 0);  
	            progressBar.setVisibility(View.GONE);  
	            arrowImage.clearAnimation();  
	            arrowImage.setImageResource(R.drawable.xlistview_arrow);  
	            tipsText.setText("下拉刷新");  
	            lastUpdatedText.setVisibility(View.VISIBLE);  
	            break;  
      }  
    }  
    /**
     * Width is measured against an unspecified zero-size parent spec. Height is exact for a fixed
     * positive height, and otherwise unspecified so the header takes its natural height.
     */
    private void measureView(View child) {    
            ViewGroup.LayoutParams p = child.getLayoutParams();    
            if (p == null) {    
                p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,   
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
    public void setOnRefreshListener(OnRefreshListener refreshListener) {  
        this.refreshListener = refreshListener; 
        // Setting any listener, even null, turns pull handling on; notifyRefresh checks for null.
        refreshEnabled = true;  
    }  
    // 刷新事件接口 
    public interface OnRefreshListener {
		void onRefresh();
	}
    public void onRefreshComplete() {  
        // STATE_DONE equals STATE_HIDDEN, so updateHeader hides the header and the next pull
        // starts again from hidden.
        state = STATE_DONE;  
        lastUpdatedText.setText("最近更新:" + new Date().toLocaleString()); 
        updateHeader();  
        invalidate();
        scrollTo(0, 0);
    }  
  
    private void notifyRefresh() {  
        if (refreshListener != null) {  
            refreshListener.onRefresh();  
        }  
    }
}
