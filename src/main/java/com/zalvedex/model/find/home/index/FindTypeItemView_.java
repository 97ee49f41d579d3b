/*
 * Generated subclass of FindTypeItemView that inflates its layout into itself and binds iconView
 * and nameText. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates once and fires the notifier so that onViewChanged looks up the
 * two views.
 */
package com.zalvedex.model.find.home.index;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindTypeItemView_
    extends FindTypeItemView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating twice when the framework also calls onFinishInflate after build has
     * already done so.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindTypeItemView_(Context context) {
        super(context);
        init_();
    }

    public static FindTypeItemView build(Context context) {
        FindTypeItemView_ instance = new FindTypeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.findtypeitemview_layout, this);
            // ViewFinder wraps this view as the lookup source handed to onViewChanged.
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier for a moment so that the registration below targets it,
        // then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameText = ((TextView) hasViews.findViewById(R.id.find_type_icon_tv));
        iconView = ((ImageView) hasViews.findViewById(R.id.find_type_icon_iv));
    }

}
