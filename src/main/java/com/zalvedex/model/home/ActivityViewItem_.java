/*
 * Subclass that inflates the activity row layout into this view and binds each of the parent's
 * @ViewById fields and its goods adapter. The constructor registers this view on its own notifier
 * and fetches the adapter. create calls onFinishInflate by hand, which inflates the layout once,
 * guarded by inflated, and fires the notifier so onViewChanged looks up all 23 views. bind uses
 * those fields without null checks, so it should be called only after that lookup.
 */
package com.zalvedex.model.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.TimerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityViewItem_
  extends ActivityViewItem
  implements OnViewChangedListener
{

  private boolean inflated = false;
  private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

  public ActivityViewItem_(Context context) {
    super(context);
    injectDependencies();
  }

  /**
   * A view built in code is not inflated from XML, so the framework does not call onFinishInflate
   * for it; create makes that call so that the view fields get set.
   */
  public static ActivityViewItem create(Context context) {
    ActivityViewItem_ instance = new ActivityViewItem_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public  void onFinishInflate() {
    // The flag turns any second onFinishInflate call into a no-op apart from the super call.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.new_main_activity_item, this);
      viewHolder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
    }
    super.onFinishInflate();
  }

  private void injectDependencies() {
    // Registration happens while viewHolder is the current notifier, so the listener is attached
    // to this view's own notifier; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fetched with getContext() during construction, so goodsAdapter is already set before any
    // bind.
    goodsAdapter = ActivityGoodsAdapter_.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousViewHolder);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    oneShopIcon = ((ImageView) hasViews.findViewById(R.id.main_activity_type_one_item_shop_icon_iv));
    zeroItemLayout = ((LinearLayout) hasViews.findViewById(R.id.main_activity_type_zero_item_ll));
    oneGoodsLayout = ((LinearLayout) hasViews.findViewById(R.id.main_activity_type_one_item_goods_ll));
    oneCurrentPrice = ((TextView) hasViews.findViewById(R.id.main_activity_type_one_item_current_price_tv));
    oneShopContent = ((TextView) hasViews.findViewById(R.id.main_activity_type_one_item_shop_content_tv));
    oneTimer = ((TimerView) hasViews.findViewById(R.id.main_activity_type_one_item_limit_timerView_tv));
    goodsGrid = ((NoScrollGridView) hasViews.findViewById(R.id.main_activity_type_two_third_item_noScrollGridView));
    twoThirdContent = ((TextView) hasViews.findViewById(R.id.main_activity_type_two_third_item_shop_content_tv));
    twoIcon = ((ImageView) hasViews.findViewById(R.id.main_activity_type_two_item_icon_iv));
    oneGoodsIcon = ((ImageView) hasViews.findViewById(R.id.main_activity_type_one_item_goods_icon_tv));
    twoThirdShopName = ((TextView) hasViews.findViewById(R.id.main_activity_type_two_third_item_shop_name_tv));
    twoThirdShopLayout = ((LinearLayout) hasViews.findViewById(R.id.main_activity_type_two_third_item_shop_ll));
    oneItemLayout = ((LinearLayout) hasViews.findViewById(R.id.main_activity_type_one_item_ll));
    zeroImage = ((ImageView) hasViews.findViewById(R.id.main_activity_type_zero_item_image_iv));
    oneShopLayout = ((LinearLayout) hasViews.findViewById(R.id.main_activity_type_one_item_shop_ll));
    zeroContent = ((TextView) hasViews.findViewById(R.id.main_activity_type_zero_item_content_tv));
    oneGoodsName = ((TextView) hasViews.findViewById(R.id.main_activity_type_one_item_goods_name_tv));
    oneShopName = ((TextView) hasViews.findViewById(R.id.main_activity_type_one_item_shop_name_tv));
    thirdIcon = ((ImageView) hasViews.findViewById(R.id.main_activity_type_third_item_icon_iv));
    fourIcon = ((ImageView) hasViews.findViewById(R.id.main_activity_type_four_item_icon_iv));
    twoThirdShopIcon = ((ImageView) hasViews.findViewById(R.id.main_activity_type_two_third_item_shop_icon_iv));
    oneOriginPrice = ((TextView) hasViews.findViewById(R.id.main_activity_type_one_item_origin_price_tv));
    twoThirdLayout = ((LinearLayout) hasViews.findViewById(R.id.main_activity_type_two_third_item_ll));
  }

}
