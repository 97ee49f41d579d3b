/*
 * Inflates the type-cell layout into the cell itself, as a subclass of it, and binds label and
 * checkIcon through a private notifier. create() is the way to get a usable cell because it calls
 * onFinishInflate by hand. The parent's bind must not run before that, since label and checkIcon
 * are still null until then.
 */
package com.zalvedex.model.find;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindEnterItemView_
    extends FindEnterItemView
    implements OnViewChangedListener
{

    /**
     * This flag guards against inflating twice when onFinishInflate is called both by create() and
     * again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindEnterItemView_(Context context) {
        super(context);
        init_();
    }

    public static FindEnterItemView create(Context context) {
        FindEnterItemView_ instance_ = new FindEnterItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated with this view as its parent, and the notification that
            // follows makes onViewChanged bind the two children.
            inflate(getContext(), R.layout.find_enter_item_layout, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for the registration, so this cell listens on its
        // own notifier. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkIcon = ((ImageView) hasViews.findViewById(R.id.find_enter_item_check_iv));
        label = ((TextView) hasViews.findViewById(R.id.find_enter_item_iv));
    }

}
