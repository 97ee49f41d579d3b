/*
 * Copies the header view's height into XListView.headerHeight at the next global layout, then
 * unregisters itself so it runs only once.
 */
package com.zalvedex.ui;

import android.view.ViewTreeObserver;

final class HeaderHeightListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    HeaderHeightListener(XListView xlistview)
    {
        listView = xlistview;
    }

    public final void onGlobalLayout()
    {
        listView.headerHeight = listView.headerView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    final XListView listView;
}
