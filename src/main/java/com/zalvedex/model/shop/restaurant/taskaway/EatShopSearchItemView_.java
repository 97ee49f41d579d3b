/*
 * Builds the view for one row of a restaurant search result. `create` constructs the view and then
 * forces `onFinishInflate`, which inflates the row layout a single time and then notifies the
 * listener. The constructor registers this object with the view's own notifier, so that
 * notification reaches `onViewChanged`, which binds the inherited row fields to the inflated
 * children. Registration must happen before inflation, or the fields stay unbound.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopSearchItemView_ extends EatShopSearchItemView implements OnViewChangedListener {

    /**
     * Guards against inflating twice, since `onFinishInflate` can be reached through `create` and
     * again through the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public EatShopSearchItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Returns a view whose fields are already bound; calling the constructor alone leaves them
     * null until `onFinishInflate` runs.
     */
    public static EatShopSearchItemView create(Context context) {
        EatShopSearchItemView_ builder = new EatShopSearchItemView_(context);
        builder.onFinishInflate();
        return builder;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_eat_shop_search_result, this);
            // Must follow the inflate call so that the lookups in `onViewChanged` can find the new
            // children.
            notifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Registration goes to whichever notifier is current, so this object's notifier is swapped
        // in for the call and the previous one is then restored for outer code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id not present in the inflated layout leaves its field null.
        searchAddButton = (Button) hasViews.findViewById(R.id.eat_shop_good_item_search_add_bt);
        searchAddAndSubView = (AddAndSubView) hasViews.findViewById(R.id.eat_shop_good_item_search_addAndSubView);
        searchNameText = (TextView) hasViews.findViewById(R.id.eat_shop_good_item_search_name_tv);
        searchContainer = (LinearLayout) hasViews.findViewById(R.id.eat_shop_good_item_search_ll);
        searchImage = (ImageView) hasViews.findViewById(R.id.eat_shop_good_item_search_image_iv);
        searchPriceText = (TextView) hasViews.findViewById(R.id.eat_shop_good_item_search_price_tv);
    }
}
