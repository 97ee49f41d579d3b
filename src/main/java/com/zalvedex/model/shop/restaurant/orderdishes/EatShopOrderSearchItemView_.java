/*
 * Inflates the search result layout into the view and binds the six search widget fields by
 * resource id. create constructs the view and calls onFinishInflate, which inflates once and hands
 * a finder over this view to the notifier registered in init_. That notifier then calls
 * onViewChanged to assign the fields, so they are ready before setImageOptions uses them.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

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

public final class EatShopOrderSearchItemView_ extends EatShopOrderSearchItemView implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate, so a repeat call skips inflation and only runs the parent's
   * version.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public EatShopOrderSearchItemView_(Context context)
  {
    super(context);
    init_();
  }

  public static EatShopOrderSearchItemView create(Context context)
  {
    EatShopOrderSearchItemView_ view = new EatShopOrderSearchItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.item_eat_shop_search_result, this);
      this.onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Makes this view's notifier the static current one so registerOnViewChangedListener attaches
    // to it, then puts the previous one back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each found view is cast to the field's type, so the layout must hold that widget type under
    // each id.
    this.searchAddButton = ((Button)hasViews.findViewById(R.id.eat_shop_good_item_search_add_bt));
    this.searchLayout = ((LinearLayout)hasViews.findViewById(R.id.eat_shop_good_item_search_ll));
    this.searchAddSubView = ((AddAndSubView)hasViews.findViewById(R.id.eat_shop_good_item_search_addAndSubView));
    this.searchNameText = ((TextView)hasViews.findViewById(R.id.eat_shop_good_item_search_name_tv));
    this.searchPriceText = ((TextView)hasViews.findViewById(R.id.eat_shop_good_item_search_price_tv));
    this.searchImage = ((ImageView)hasViews.findViewById(R.id.eat_shop_good_item_search_image_iv));
  }
}
