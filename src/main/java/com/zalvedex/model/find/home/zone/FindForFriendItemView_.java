/*
 * Builds a friend-zone list item whose widgets and click handlers come from the
 * find_home_for_friend_item layout. The constructor registers the view with its own
 * OnViewChangedNotifier. build() then calls onFinishInflate, which inflates the layout into this
 * view once and notifies that notifier. The notifier calls onViewChanged, which binds the
 * inherited widget fields and attaches four click listeners. Registration must come before the
 * notify call; otherwise onViewChanged never runs and every field stays null.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindForFriendItemView_
    extends FindForFriendItemView
    implements OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and bound only once. A second call, direct
     * or from the framework, goes straight to the super call.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public FindForFriendItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Use this factory rather than the constructor alone: without the explicit onFinishInflate
     * call the layout is never inflated and the widget fields stay unset. It returns the base
     * type, so callers need not name this subclass.
     */
    public static FindForFriendItemView build(Context context) {
        FindForFriendItemView_ view_ = (new FindForFriendItemView_(context));
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (hasInflated == false) {
            hasInflated = true;
            // Passing this as the root attaches the layout's views as children of this view. The
            // lookups made through the wrapper passed to onViewChanged then find them.
            inflate(getContext(), R.layout.find_home_for_friend_item, this);
            viewNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier the current static one just long enough to register this listener
     * on it, then restores whatever was current before. Other components being built at the same
     * moment keep their own notifier.
     */
    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        avatarView = (ImageView) hasviews.findViewById(R.id.find_for_friend_zone_icon_iv);
        dateText = (TextView) hasviews.findViewById(R.id.find_for_friend_zone_goto_fans_tv);
        followButton = (Button) hasviews.findViewById(R.id.find_for_friend_zone_no_attention_bt);
        fansCountText = (TextView) hasviews.findViewById(R.id.find_for_friend_zone_fans_num_tv);
        contentImageView = (ImageView) hasviews.findViewById(R.id.find_for_zone_publish_icon_iv);
        timeUpText = (TextView) hasviews.findViewById(R.id.find_for_zone_publish_data_tv);
        unfollowButton = (Button) hasviews.findViewById(R.id.find_for_friend_zone_attention_bt);
        watchCountText = (TextView) hasviews.findViewById(R.id.find_for_friend_zone_attention_num_tv);
        nameText = (TextView) hasviews.findViewById(R.id.find_for_friend_zone_goto_good_tv);
        descText = (TextView) hasviews.findViewById(R.id.find_for_friend_zone_goto_attention_tv);
        timeDownText = (TextView) hasviews.findViewById(R.id.find_for_zone_publish_time_tv);
        contentText = (TextView) hasviews.findViewById(R.id.find_for_zone_publish_content_tv);
        feedLayout = (LinearLayout) hasviews.findViewById(R.id.find_for_friend_zone_comment_ll);
        sexIcon = (ImageView) hasviews.findViewById(R.id.fond_for_friend_zone_sex_iv);
        likeCountText = (TextView) hasviews.findViewById(R.id.find_for_friend_zone_good_num_tv);
        constellationText = (TextView) hasviews.findViewById(R.id.fond_for_friend_zone_constellation_tv);
        userInfoLayout = (LinearLayout) hasviews.findViewById(R.id.find_for_friend_zone_first_ll);
        progressBar = (ProgressBar) hasviews.findViewById(R.id.find_for_friend_zone_attention_pb);
        // A listener is attached only where the layout has that view, so a missing id leaves the
        // view without a handler instead of throwing. Each listener is given this item view.
        View view = hasviews.findViewById(R.id.find_for_friend_zone_goto_fans_tv);
        if (view != null)
            view.setOnClickListener(new FriendFansClickListener(this));
        view = hasviews.findViewById(R.id.find_for_friend_zone_goto_good_tv);
        if (view != null)
            view.setOnClickListener(new FriendGoodClickListener(this));
            
            
        view = hasviews.findViewById(R.id.find_for_friend_zone_icon_iv);
        if (view != null)
            view.setOnClickListener(new FriendIconClickListener(this));

        view = hasviews.findViewById(R.id.find_for_friend_zone_goto_attention_tv);
        if (view != null)
            view.setOnClickListener(new FriendAttentionClickListener(this));
    }
}
