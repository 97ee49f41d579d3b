/*
 * Subclass that wires the parent's annotated fields. During onCreate it makes its own notifier
 * current, registers itself as a listener and fetches the adapter, then runs the parent's onCreate
 * and restores the previous notifier. onCreateView inflates the layout when the parent supplies no
 * view. onViewCreated then fires the notifier, so onViewChanged looks up the four views and calls
 * initData. Because of this order, initData and its first page load run only after the views
 * exist, and they run again each time a new view is created.
 */
package com.zalvedex.model.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityViewFragment_
  extends ActivityViewFragment
  implements HasViews, OnViewChangedListener
{

  private View rootView;
  private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in injectDependencies attach to this fragment's own notifier
    // rather than to whichever one was current.
    OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHolder);
  }

  @Override
  public View findViewById(int id) {
    // Returns null until onCreateView has stored a root view.
    return (rootView == null)? null:rootView.findViewById(id);
  }

  @Override
  public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.new_main_activity, container, false);
    }
    return rootView;
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    adapter = ActivityListAdapter_.getInstance(getActivity());
  }

  @Override
  public  void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewHolder.notifyViewChanged(this);
  }

  public static ActivityViewFragment_.Builder builder() {
    return new ActivityViewFragment_.Builder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = ((TextView) hasViews.findViewById(R.id.main_activity_title_name));
    activityGrid = ((PullToRefreshGridView) hasViews.findViewById(R.id.main_ativity_activity_list_prgv));
    loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading));
    emptyView = ((RelativeLayout) hasViews.findViewById(R.id.rl_shop_catgory_null));
    initData();
  }

  /**
   * build gives each new fragment this builder's bundle as its arguments; nothing here adds
   * entries to it.
   */
  public  static  class Builder {

    private Bundle args = new Bundle();

    private Builder() {
    }

    public ActivityViewFragment build() {
      ActivityViewFragment_ fragment_ = new ActivityViewFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
