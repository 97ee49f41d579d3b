/*
 * Subclass that inflates the goods item layout into this view and binds its four annotated views.
 * The constructor registers this view on its own notifier. create then calls onFinishInflate by
 * hand, which inflates the layout and fires the notifier so onViewChanged can look the views up.
 * The inflated flag keeps any later onFinishInflate call from inflating the layout a second time.
 */
package com.zalvedex.model.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityViewGoodsItemView_
  extends ActivityViewGoodsItemView
  implements OnViewChangedListener
{

  private boolean inflated = false;
  private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

  public ActivityViewGoodsItemView_(Context context) {
    super(context);
    injectDependencies();
  }

  /**
   * Use this rather than the bare constructor when building the view in code, because without the
   * explicit onFinishInflate call the view fields stay unset before bind.
   */
  public static ActivityViewGoodsItemView create(Context context) {
    ActivityViewGoodsItemView_ instance = new ActivityViewGoodsItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public  void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.new_main_activity_item_goods_item, this);
      viewHolder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
    }
    super.onFinishInflate();
  }

  private void injectDependencies() {
    // The current notifier is swapped for viewHolder while registering and the previous one is put
    // back afterwards, so this listener is attached only to this view's own notifier.
    OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousViewHolder);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    goodsLayout = ((RelativeLayout) hasViews.findViewById(R.id.main_activity_item_goods_item_goods_rl));
    currentPriceView = ((TextView) hasViews.findViewById(R.id.main_activity_item_goods_item_goods_current_price_iv));
    originPriceView = ((TextView) hasViews.findViewById(R.id.main_activity_item_goods_item_goods_origin_price_iv));
    icon = ((ImageView) hasViews.findViewById(R.id.main_activity_item_goods_item_goods_icon_iv));
  }

}
