/*
 * Callback interface with two argument-free hooks: onRefresh and onLoadMore.
 */
package com.zalvedex.ui;

public interface XListViewListener
{

    public abstract void onLoadMore();

    public abstract void onRefresh();
}
