/*
 * Subclasses GoodsDetailFragmentActivity to bind its view fields and click handlers whenever a
 * layout is set, and offers an intent builder for opening it. onCreate makes this instance's
 * injector the current notifier while it registers itself as listener and runs the parent's
 * onCreate. It then restores the previous notifier and sets the goods detail layout. Every
 * setContentView variant fires the injector, which calls onViewChanged to look up the views,
 * attach listeners to those present and finally call initView. The parent's view fields therefore
 * stay unassigned until a setContentView call.
 */
package com.zalvedex.model.goods.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollViewExtend;
import com.zalvedex.mtools.view.CarouselImageViewPager;
import com.zalvedex.mtools.view.InsideScrollingListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsDetailFragmentActivity_
    extends GoodsDetailFragmentActivity
    implements OnViewChangedListener {

    /**
     * Per-activity notifier: it collects the listeners registered during onCreate and is fired by
     * each setContentView override.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this injector makes the static registration in inject land here rather than
        // on whatever notifier was current. The previous one is put back afterwards so other
        // components keep their own.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        inject(savedInstanceState);
        // The parent's onCreate runs while this injector is still the current notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after the notifier is restored goes through the override below, which
        // fires onViewChanged on this activity.
        setContentView(R.layout.activity_goods_detail);
    }

    private void inject(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has just made
        // this.injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies with a ViewFinder built over the window's whole decor view, which reaches
        // onViewChanged as its HasViews argument.
        this.injector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    /**
     * Each overload notifies the same way, so views are bound whichever form a caller uses.
     * Calling setContentView again reassigns the fields, attaches new listeners and runs initView
     * again.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    /**
     * Returns a builder whose intent targets this generated subclass, so the bindings here run
     * when the activity starts.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Takes its context from the fragment's activity and lets startForResult route the result back
     * to that fragment.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API level 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5) {
             // A repeat count of zero limits this to the first key-down, so holding back does not
             // call onBackPressed repeatedly. The event still reaches super below in every case.
             if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
                 onBackPressed();
            }
        }
    return super.onKeyDown(keyCode, event);
    }   

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned straight from view ids. A view missing from the layout leaves its
        // field null, and a cast fails with ClassCastException if an id belongs to a different
        // widget type.
        loadingPanel = ((LinearLayout) hasViews.findViewById(R.id.loadingpanel));
        favoriteText = ((TextView) hasViews.findViewById(R.id.title_back));
        commentList = ((InsideScrollingListView) hasViews.findViewById(R.id.goods_detail_comment__comment_lv));
        goodsNameText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_delivery_time_tv));
        addCartButton = ((Button) hasViews.findViewById(R.id.goods_detail_goods_add_cart_bt));
        stockText = ((TextView) hasViews.findViewById(R.id.goods_detail_limit_time_icon_tv));
        storeRatingBar = ((RatingBar) hasViews.findViewById(R.id.goods_detail_comment_ratingBar));
        shopNameText = ((TextView) hasViews.findViewById(R.id.goods_detail_shop_name_text_tv));
        goodsTitleText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_name_tv));
        shopImage = ((ImageView) hasViews.findViewById(R.id.goods_detail_shop_icon_image_iv));
        recommendGrid = ((GridView) hasViews.findViewById(R.id.goods_detail_buy_other_goods_gr));
        titleText = ((TextView) hasViews.findViewById(R.id.goods_detail_comment_no_more_tv));
        buyButton = ((Button) hasViews.findViewById(R.id.goods_detail_goods_add_bt));
        pullToRefreshView = ((GoodsDetailPullToRefreshView) hasViews.findViewById(R.id.goods_detail_buy_other_goods_pullToRefreshView));
        quantityEdit = ((EditText) hasViews.findViewById(R.id.goods_detail_goods_number_et));
        recommendLayout = ((RelativeLayout) hasViews.findViewById(R.id.goods_detail_limit_time_rl));
        commentCountText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_minimum_tv));
        addCartText = ((TextView) hasViews.findViewById(R.id.goods_detail_share_tv));
        commentLayout = ((RelativeLayout) hasViews.findViewById(R.id.goods_detail_look_more_goods_info_rl));
        ratingText = ((TextView) hasViews.findViewById(R.id.goods_detail_total_comment_num_tv));
        scoreText = ((TextView) hasViews.findViewById(R.id.goods_detail_total_comment_score_tv));
        scrollView = ((GoodsDetailScrollViewExtend) hasViews.findViewById(R.id.sv_basic));
        subscribeButton = ((Button) hasViews.findViewById(R.id.goods_detail_goods_sub_bt));
        sellerText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_give_score_tv));
        shareText = ((TextView) hasViews.findViewById(R.id.tv_favorite));
        bannerPager = ((CarouselImageViewPager) hasViews.findViewById(R.id.my_view_pager));
        storeLayout = ((RelativeLayout) hasViews.findViewById(R.id.goods_detail_look_more_comment_rl));
        currentPriceText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_current_pice_tv));
        subtitleText = ((TextView) hasViews.findViewById(R.id.goods_detail_buy_other_goods_tips));
        shareImage = ((ImageView) hasViews.findViewById(R.id.goods_detail_shop_tel_iv));
        goodsRatingBar = ((RatingBar) hasViews.findViewById(R.id.goods_detail_shop_credit_rb));
        priceLayout = ((LinearLayout) hasViews.findViewById(R.id.good_detail_goto_shophome_temp));
        deliveryText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_deliver_id_tv));
        soldCountText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_sell_num_tv));
        shopAddressText = ((TextView) hasViews.findViewById(R.id.goods_detail_shop_address_tv));
        originPriceText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_origin_pice_tv));
        addressText = ((TextView) hasViews.findViewById(R.id.goods_detail_limit_time_text_tv));
        telephoneText = ((TextView) hasViews.findViewById(R.id.goods_detail_goods_info_tv));
        {
            // Each listener is attached only when its view exists in the current layout, and each
            // receives this activity.
            View view = hasViews.findViewById(R.id.goods_detail_goods_sub_bt);
            if (view!= null) {
                view.setOnClickListener(new DecreaseClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_goods_add_bt);
            if (view!= null) {
                view.setOnClickListener(new BuyClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.good_detail_goto_shophome_temp);
            if (view!= null) {
                view.setOnClickListener(new StoreClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_look_more_comment_rl);
            if (view!= null) {
                view.setOnClickListener(new CommentsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_shop_address_tv);
            if (view!= null) {
                view.setOnClickListener(new AddressClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_shop_tel_iv);
            if (view!= null) {
                view.setOnClickListener(new TelephoneClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_shop_icon_image_iv);
            if (view!= null) {
                view.setOnClickListener(new ShopIconClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_look_more_goods_info_rl);
            if (view!= null) {
                view.setOnClickListener(new DescriptionClickListener(this));
            }
        }
        {
            // The grid gets an item-click listener rather than a click listener, so it is called
            // with the position of the tapped item.
            AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.goods_detail_buy_other_goods_gr));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new GoodsItemClickListener(this));
            }
        }
        // initView runs last, after every field and listener above is in place.
        initView();
    }

    /**
     * Holds one Intent for its whole life. build returns that same instance, so a later withFlags
     * call still changes an intent already handed out.
     */
    public static class IntentBuilder_ {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, GoodsDetailFragmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, since getActivity supplies the context used both to
            // build the intent and, in start, to launch it.
            context = fragment.getActivity();
            intent = new Intent(context, GoodsDetailFragmentActivity_.class);
        }

        public Intent build() {
            return intent;
        }

        public GoodsDetailFragmentActivity_.IntentBuilder_ withFlags(int flags) {
            // setFlags replaces any flags set earlier rather than adding to them.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            // Starts from the stored context. Android requires FLAG_ACTIVITY_NEW_TASK when
            // starting from a Context that is not an Activity, which a caller must set through
            // withFlags.
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The fragment path is taken when present, so the result arrives in that fragment's
            // onActivityResult.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context cannot receive a result, so this falls back to a
                    // plain start and requestCode is ignored.
                    context.startActivity(intent);
                }
            }
        }

    }

}
