/*
 * Subclass that supplies the view wiring for FindMyPraiseFragment. onCreate registers this
 * instance with its own change notifier, and onCreateView inflates the layout when the base class
 * returns no view. onViewCreated then fires the notifier, which calls onViewChanged. onViewChanged
 * looks up each view by id, fills the annotated fields, attaches the back-button listener and
 * finally calls initViews. The nested builder is another way to create an instance, with an empty
 * arguments bundle.
 */
package com.zalvedex.model.find.home.mypraise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.home.FindContentWithNoTakePickView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindMyPraiseFragment_
  extends FindMyPraiseFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier swaps the static current notifier, so the registration inside
    // registerForAnnotations lands on this instance's notifier; the previous notifier is put back
    // afterwards so later registrations go where they did before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    registerForAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id)
  {
    // Before onCreateView has stored the root view this returns null, so any lookup made earlier
    // finds nothing.
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      this.contentView_ = inflater.inflate(R.layout.find_home_my_praise, container, false);
    }
    return this.contentView_;
  }

  private void registerForAnnotations(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // By this point contentView_ is set, so the lookups in onViewChanged resolve against the
    // inflated layout.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FindMyPraiseFragmentBuilder newBuilder()
  {
    return new FindMyPraiseFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.windowLayout = ((LinearLayout)hasViews.findViewById(R.id.window_rl));
    this.contentView = ((FindContentWithNoTakePickView)hasViews.findViewById(R.id.findContentWithNoTakePickView));
    this.titleView = ((TextView)hasViews.findViewById(R.id.tv_title));
    this.leftButton = ((Button)hasViews.findViewById(R.id.bt_left));
    // The click listener is attached only when the layout contains bt_left; otherwise the button
    // is left without one.
    View view_bt_left = hasViews.findViewById(R.id.bt_left);
    if (view_bt_left != null) {
      view_bt_left.setOnClickListener(new BackClickListener(this));
    }
    // Called last so that every field initViews touches has already been assigned.
    initViews();
  }

  public static class FindMyPraiseFragmentBuilder
  {
    private Bundle args_ = new Bundle();

    private FindMyPraiseFragmentBuilder() {
    }

    /**
     * The builder's bundle holds no "type" or "friendId", so initViews reads null for both on a
     * fragment built this way.
     */
    public FindMyPraiseFragment build() {
      FindMyPraiseFragment_ fragment_ = new FindMyPraiseFragment_();
      fragment_.setArguments(this.args_);
      return fragment_;
    }
  }
}
