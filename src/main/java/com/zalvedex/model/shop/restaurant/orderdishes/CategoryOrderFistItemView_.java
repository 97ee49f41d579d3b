/*
 * Subclass of CategoryOrderFistItemView that builds the view in code by inflating
 * item_home_eat_category into itself and assigning the three @ViewById fields from the inflated
 * children. Obtain instances through create(), because the fields stay null until onFinishInflate
 * has run.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout and binds the annotated views.
 */
public final class CategoryOrderFistItemView_
    extends CategoryOrderFistItemView
    implements OnViewChangedListener
{

    /**
     * Ensures that repeated onFinishInflate calls inflate the layout and bind the fields only
     * once.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CategoryOrderFistItemView_(Context context) {
        super(context);
        init_();
    }

    public static CategoryOrderFistItemView create(Context context) {
        CategoryOrderFistItemView_ instance = new CategoryOrderFistItemView_(context);
        // The view is constructed in code rather than from XML. onFinishInflate is therefore
        // called here so the inflation and field binding happen before the instance is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            View.inflate(getContext(), R.layout.item_home_eat_category, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current. This view's own notifier is swapped
        // in for the call and the previous one restored afterwards, so the listener is tied to
        // this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemLayout = (RelativeLayout) hasViews.findViewById(R.id.eat_shop_catfory_item_rl);
        categoryNameTv = (TextView) hasViews.findViewById(R.id.eat_shop_catfory_item_name);
        numTv = (TextView) hasViews.findViewById(R.id.eat_shop_catfory_num_tv);
    }

}
