/*
 * Marker type: an AbsListView.OnScrollListener that adds no methods of its own.
 */
package com.zalvedex.ui;

import android.widget.AbsListView;

public interface XListViewScrollListener
    extends AbsListView.OnScrollListener
{
}
