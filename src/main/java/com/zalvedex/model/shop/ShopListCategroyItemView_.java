/*
 * Generated subclass that inflates item_home_scategory into the row and assigns the icon and name
 * fields. The constructor registers this view as a listener on its own notifier; build then calls
 * onFinishInflate, which inflates the layout once and notifies the listener so onViewChanged can
 * look up the child views.
 */
package com.zalvedex.model.shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopListCategroyItemView_ extends ShopListCategroyItemView
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call from the framework does not inflate the
     * layout a second time.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopListCategroyItemView_(Context context) {
        super(context);
        init_();
    }

    public static ShopListCategroyItemView build(Context context) {
        ShopListCategroyItemView_ instance = new ShopListCategroyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.item_home_scategory, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this view's
        // notifier is swapped in for the call and the previous one is restored for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The icon field is bound to the iv_image id of the layout.
        this.icon = ((ImageView) hasViews.findViewById(R.id.iv_image));
        this.name = ((TextView) hasViews.findViewById(R.id.name));
    }

}
