/*
 * Adds inflation and view lookup to the comment row view. The constructor registers this object
 * with its own notifier. build then calls onFinishInflate, which inflates review_item into this
 * view once and fires the notifier, so onViewChanged fills the four view fields.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopOperableDetailItemView_
    extends ShopOperableDetailItemView
    implements OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called both by build and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopOperableDetailItemView_(Context context) {
        super(context);
        init_();
    }

    public static ShopOperableDetailItemView build(Context context) {
        ShopOperableDetailItemView_ instance = new ShopOperableDetailItemView_(context);
        // The view is created in code rather than from XML, so the framework never calls
        // onFinishInflate; it is called here to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.review_item, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only long enough to register, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        usernameText = ((TextView) hasViews.findViewById(R.id.shop_detail_comment_username_tv));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.shop_detail_comment_ratingBar));
        contentText = ((TextView) hasViews.findViewById(R.id.shop_detail_comment_content_tv));
        timeText = ((TextView) hasViews.findViewById(R.id.shop_detail_comment_time_tv));
    }

}
