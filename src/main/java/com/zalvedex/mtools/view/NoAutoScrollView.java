/*
 * Returns zero from the delta calculation, so the view never scrolls itself to bring a focused or
 * requested child rect into view.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoAutoScrollView extends ScrollView {  
      
    public NoAutoScrollView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
      
    @Override  
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {  
        return 0;  
    } 
}
