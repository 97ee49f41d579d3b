/*
 * Subclass that inflates and wires FindHomeNearPeopleItemView. The constructor registers the view
 * with its own notifier. The first onFinishInflate inflates the row layout into this view and
 * fires the notifier, which calls onViewChanged, and onViewChanged assigns each annotated field by
 * id. create is the entry point for code: it builds the view and calls onFinishInflate itself, so
 * the fields are set before bind is called.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeNearPeopleItemView_
  extends FindHomeNearPeopleItemView
  implements OnViewChangedListener
{
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public FindHomeNearPeopleItemView_(Context context) {
    super(context);
    // The superclass constructor has already run, so the context and request queue exist before
    // the notifier is registered.
    registerForAnnotations();
  }

  public static FindHomeNearPeopleItemView create(Context context) {
    FindHomeNearPeopleItemView_ instance = new FindHomeNearPeopleItemView_(context);
    // A view built in code gets no onFinishInflate call from the framework, so create calls it to
    // inflate the layout and bind the fields.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    // The flag makes the inflation happen once; a second call only reaches super.onFinishInflate.
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.find_home_for_nearpeople_item, this);
      // A ViewFinder wrapping this view is passed to the notifier, and onViewChanged uses it to
      // look up each child by id.
      this.onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
    }
    super.onFinishInflate();
  }

  private void registerForAnnotations() {
    // The swap makes registerOnViewChangedListener attach to this view's notifier; the previous
    // notifier is restored right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.progressBar = ((ProgressBar)hasViews.findViewById(R.id.fond_for_nearpeople_attention_pb));
    this.nameView = ((TextView)hasViews.findViewById(R.id.fond_for_nearpeople_friend_name_tv));
    this.sexIconView = ((ImageView)hasViews.findViewById(R.id.fond_for_nearpeople_sex_iv));
    this.avatarView = ((ImageView)hasViews.findViewById(R.id.find_for_nearpeople_icon_iv));
    // cancelAttentionButton is bound to the id ending attention_bt and attentionButton to the one
    // ending no_attention_bt; bind shows one of them and hides the other.
    this.cancelAttentionButton = ((Button)hasViews.findViewById(R.id.fond_for_nearpeople_attention_bt));
    this.distanceView = ((TextView)hasViews.findViewById(R.id.fond_for_nearpeople_friend_distance_tv));
    this.constellationView = ((TextView)hasViews.findViewById(R.id.fond_for_nearpeople_friend_constellation_tv));
    this.attentionButton = ((Button)hasViews.findViewById(R.id.fond_for_nearpeople_no_attention_bt));
  }
}
