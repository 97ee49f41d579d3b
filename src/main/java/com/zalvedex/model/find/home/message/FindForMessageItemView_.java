/*
 * Generated subclass of FindForMessageItemView that inflates the message row layout into itself
 * and binds its seven child views. The constructor registers this view with its own notifier.
 * build then calls onFinishInflate, which inflates once and fires the notifier so that
 * onViewChanged assigns the fields. Call bindItem only on an instance built this way, since its
 * view fields are null until then.
 */
package com.zalvedex.model.find.home.message;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindForMessageItemView_
    extends FindForMessageItemView
    implements OnViewChangedListener
{

    /**
     * Set on the first inflation, so a second onFinishInflate, from build or from the framework,
     * skips inflating again but still calls super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindForMessageItemView_(Context context) {
        super(context);
        init_();
    }

    public static FindForMessageItemView build(Context context) {
        FindForMessageItemView_ instance = new FindForMessageItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.find_for_message_item, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier only long enough for the registration below to target it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated row; an id missing from the layout leaves
        // its field null, and bindItem would then fail on it.
        avatarView = ((ImageView) hasViews.findViewById(R.id.find_message_item_icon_iv));
        clickArea = ((RelativeLayout) hasViews.findViewById(R.id.find_for_message_rl));
        timeText = ((TextView) hasViews.findViewById(R.id.find_message_item_for_time_tv));
        contentImageView = ((ImageView) hasViews.findViewById(R.id.find_message_item_right_img_iv));
        contentText = ((TextView) hasViews.findViewById(R.id.find_message_item_for_content_tv));
        nameText = ((TextView) hasViews.findViewById(R.id.find_message_item_for_name_tv));
        iconView = ((ImageView) hasViews.findViewById(R.id.find_message_item_for_image_iv));
    }

}
