/*
 * Inflates the dish row layout into the view and binds its widget fields by resource id. create
 * builds the view and calls onFinishInflate itself, which inflates the layout once and passes a
 * finder over this view to the notifier registered in init_. The notifier calls back onViewChanged
 * to fill the fields, so they are set before bindListStyle or bindFood uses them.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopOrderGoodsItemView_ extends EatShopOrderGoodsItemView implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate, so a repeat call skips inflation and only runs the parent's
   * version.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public EatShopOrderGoodsItemView_(Context context)
  {
    super(context);
    init_();
  }

  public static EatShopOrderGoodsItemView create(Context context)
  {
    EatShopOrderGoodsItemView_ view = new EatShopOrderGoodsItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.item_eat_shop_vice_goods, this);
      this.onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Makes this view's own notifier the static current one so the registration lands on it, then
    // restores whatever was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each result is cast to the field's type, so the layout must hold a widget of that type under
    // each id.
    this.smallAddSubView = ((AddAndSubView)hasViews.findViewById(R.id.eat_shop_good_item_shu_addAndSubView));
    this.smallLayout = ((RelativeLayout)hasViews.findViewById(R.id.eat_shop_good_item_shu_rl));
    this.bigNameText = ((TextView)hasViews.findViewById(R.id.eat_shop_good_item_vice_name_tv));
    this.bigAddSubView = ((AddAndSubView)hasViews.findViewById(R.id.eat_shop_good_item_vice_addAndSubView));
    this.bigImage = ((ImageView)hasViews.findViewById(R.id.eat_shop_good_item_vice_image_iv));
    this.smallImage = ((ImageView)hasViews.findViewById(R.id.eat_shop_good_item_shu_image_iv));
    this.bigAddButton = ((Button)hasViews.findViewById(R.id.eat_shop_good_item_vice_add_bt));
    this.bigLayout = ((LinearLayout)hasViews.findViewById(R.id.eat_shop_good_item_vice_ll));
    this.smallNameText = ((TextView)hasViews.findViewById(R.id.eat_shop_good_item_shu_name_tv));
    this.categoryText = ((TextView)hasViews.findViewById(R.id.eat_shop_goods_item_categoryId_tv));
    this.bigPriceText = ((TextView)hasViews.findViewById(R.id.eat_shop_good_item_vice_price_tv));
    this.smallPriceText = ((TextView)hasViews.findViewById(R.id.eat_shop_good_item_shu_price_tv));
    this.smallAddButton = ((Button)hasViews.findViewById(R.id.eat_shop_good_item_shu_add_bt));
  }
}
