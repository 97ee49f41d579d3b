/*
 * Subclass of the shop detail fragment that supplies the view wiring its base class declares
 * through annotations. onCreate registers this object with a private notifier and injects the
 * comment adapter, and onCreateView inflates the layout and keeps it in contentView. onViewCreated
 * then fires the notifier, which calls onViewChanged to look up every view field, attach each
 * click handler and finally call init. The order matters: init and setupViews use view fields such
 * as loadMoreButton and commentListView, so they can only run after the lookups. The nested
 * builder creates instances whose arguments bundle starts empty.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.mtools.view.ScrollForeverTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopOperableDetailFragment_ extends ShopOperableDetailFragment implements HasViews, OnViewChangedListener {

    private View contentView;

    /**
     * Notifier owned by this instance alone; firing it in onViewCreated is what triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    /**
     * Looks views up in the inflated root. Before onCreateView has run there is no root, so every
     * lookup returns null.
     */
    @Override
    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own so that the registration in
        // initAdapter lands on viewRegistry. The previous notifier is then restored, so objects
        // that register later are not tied to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        // The adapter is injected here, before any view exists, so setupViews, reached later
        // through init, finds it already set.
        initAdapter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may return its own view; only when it returns null is the layout inflated
        // here. attachToRoot is false because the framework adds the returned view to the
        // container itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.shop_operable_detail, container, false);
        }
        return contentView;
    }

    private void initAdapter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the adapter field that the base class marks for injection, using the activity as
        // context; the activity is already attached by the time onCreate runs.
        commentAdapter = ShopCommentAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is already set from onCreateView, so the lookups that onViewChanged makes
        // resolve against the inflated layout.
        viewRegistry.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose fragment gets an empty arguments bundle; with no storeId in it, init
     * reads the id as 0, the default of Bundle.getInt.
     */
    public static shopOperableDetailBuilder_ builder() {
        return new shopOperableDetailBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's declared type. A layout view of another class under the
        // same id throws ClassCastException here, and a missing id leaves the field null.
        locatPanel = ((LinearLayout) hasViews.findViewById(R.id.locat_panel));
        phoneText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_phone_tv));
        loadingPanel = ((LinearLayout) hasViews.findViewById(R.id.loading));
        shopNameText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_shop_name_tv));
        takeawayText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_Take_away_text));
        addressText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_address_tv));
        foodText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_food_text));
        messageText = ((ScrollForeverTextView) hasViews.findViewById(R.id.shop_operable_detail_message_tv));
        inputCommentText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_input_comment_tv));
        volumeMessagePanel = ((RelativeLayout) hasViews.findViewById(R.id.order_list_volumn_message_rl));
        scoreText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_score_comment_tv));
        commentListView = ((InsideScrollingListView) hasViews.findViewById(R.id.shop_operable_detail_comment_lv));
        noMoreText = ((TextView) hasViews.findViewById(R.id.tv_no_more));
        writeCommentPanel = ((RelativeLayout) hasViews.findViewById(R.id.write_comment_panel));
        titleText = ((TextView) hasViews.findViewById(R.id.eat_shop_title_name_tv));
        totalCommentText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_total_comment_tv));
        shopIcon = ((ImageView) hasViews.findViewById(R.id.shop_operable_detail_shop_icon_iv));
        takeawayImage = ((ImageView) hasViews.findViewById(R.id.shop_operable_detail_Take_away_image));
        restaurantPanel = ((LinearLayout) hasViews.findViewById(R.id.shop_operable_detail_restaurant_ll));
        restaurantImage = ((ImageView) hasViews.findViewById(R.id.shop_operable_detail_show_restaurant_image_iv));
        shareText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_shop_share_iv));
        promotionText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_promotion_message));
        restaurantText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_show_restaurant_text_tv));
        closeButton = ((Button) hasViews.findViewById(R.id.eat_shop_right_button));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.shop_operable_detail_ratingBar_rb));
        foodImage = ((ImageView) hasViews.findViewById(R.id.shop_operable_detail_food_image_iv));
        loadMoreButton = ((Button) hasViews.findViewById(R.id.loadingmore_bt));
        takeawayPanel = ((LinearLayout) hasViews.findViewById(R.id.shop_operable_detail_takeaway_ll));
        memberText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_shop_menber_iv));
        foodPanel = ((LinearLayout) hasViews.findViewById(R.id.shop_operable_detail_food_ll));
        noticeCloseButton = ((Button) hasViews.findViewById(R.id.shop_operable_detail_notice_close_bt));
        businessTimeText = ((TextView) hasViews.findViewById(R.id.shop_operable_detail_business_time_tv));
        // Each handler is attached only if its view exists in the layout; a missing id leaves that
        // tap unhandled instead of failing. Every listener just forwards to the base class method,
        // which makes its own isShopLoaded or null checks.
        View shareView = hasViews.findViewById(R.id.shop_operable_detail_shop_share_iv);
        if (shareView!= null) {
            shareView .setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onShareClick();
                }
            });
        }
        View restaurantView = hasViews.findViewById(R.id.shop_operable_detail_restaurant_ll);
        if (restaurantView != null) {
            restaurantView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBookClick();
                }
            });
        }
        View phoneView = hasViews.findViewById(R.id.shop_operable_detail_phone_tv);
        if (phoneView != null) {
            phoneView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPhoneClick();
                }
            });
        }
        View shopIconView = hasViews.findViewById(R.id.shop_operable_detail_shop_icon_iv);
        if (shopIconView != null) {
            shopIconView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAlbumClick();
                }
            });
        }
        View memberView = hasViews.findViewById(R.id.shop_operable_detail_shop_menber_iv);
        if (memberView != null) {
            memberView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onMemberClick();
                }
            });
        }
        View foodView = hasViews.findViewById(R.id.shop_operable_detail_food_ll);
        if (foodView != null) {
            foodView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDineInClick();
                }
            });
        }
        View takeawayView = hasViews.findViewById(R.id.shop_operable_detail_takeaway_ll);
        if (takeawayView != null) {
            takeawayView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTakeawayClick();
                }
            });
        }
        View writeCommentView = hasViews.findViewById(R.id.write_comment_panel);
        if (writeCommentView != null) {
            writeCommentView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onEvaluateClick();
                }
            });
        }
        View locatView = hasViews.findViewById(R.id.locat_panel);
        if (locatView != null) {
            locatView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLocationClick();
                }
            });
        }
        View rightButtonView = hasViews.findViewById(R.id.eat_shop_right_button);
        if (rightButtonView != null) {
            rightButtonView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClick();
                }
            });
        }
        View noticeCloseView = hasViews.findViewById(R.id.shop_operable_detail_notice_close_bt);
        if (noticeCloseView != null) {
            noticeCloseView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    hideNotice();
                }
            });
        }
        // init must come last: it calls setupViews, which uses commentListView and loadMoreButton,
        // and those fields are only set by the lookups above.
        init();
    }

    /**
     * Builds fragments with an arguments bundle that the constructor creates and nothing in this
     * class fills.
     */
    public static class shopOperableDetailBuilder_ {

        private Bundle arguments;

        private shopOperableDetailBuilder_() {
            arguments = new Bundle();
        }

        /**
         * Declares the base type as its return type but instantiates ShopOperableDetailFragment_,
         * so the built fragment gets the view binding.
         */
        public ShopOperableDetailFragment build() {
            ShopOperableDetailFragment_ fragment_ = new ShopOperableDetailFragment_();
            fragment_.setArguments(arguments);
            return fragment_;
        }

    }

}
