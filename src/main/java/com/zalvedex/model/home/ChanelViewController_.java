/*
 * Finishes the fragment's setup. onCreate registers the instance as a view-changed listener on its
 * own notifier; onCreateView inflates new_main_channel when the superclass gives no view;
 * onViewCreated triggers onViewChanged, which looks up each view field by id, wires the three
 * action layouts to their click handlers, and finally calls initViews. findViewById resolves
 * against the stored root view, so the order is onCreate, onCreateView, onViewCreated,
 * onViewChanged, then initViews.
 */
package com.zalvedex.model.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshScrollView;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.OneGallery;

/**
 * Acts as its own view finder (HasViews) and as the listener that receives the view-changed
 * notification.
 */
public final class ChanelViewController_
        extends ChanelViewController
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this instance's injector so that the registration in
        // initInjector lands on it. The previous notifier is put back after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousPostInjectListener = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousPostInjectListener);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has stored a root view, so any lookup made earlier
        // finds nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            // Inflates without attaching to the container, because the fragment manager attaches
            // the returned view.
            rootView = inflater.inflate(R.layout.new_main_channel, container, false);

        }
        return rootView;
    }

    private void initInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only now does the root view exist, so field lookup happens here instead of in onCreate.
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * The Builder class can be used to make instatiating the fragment less verbose
     */
    public static ChanelViewController_.Builder builder() {
        return new ChanelViewController_.Builder();
    }

    /**
     * This method is a facility to easily inject member fields.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Assigns the superclass fields directly; the ids differ from the field names, so a
        // renamed id breaks only this mapping.
        super.supermarketImage = ((ImageView) finder.findViewById(R.id.index_shop_life_supermarket_image_iv));
        super.bannerLayout = ((RelativeLayout) finder.findViewById(R.id.index_banner_rl));
        super.foodsImage = ((ImageView) finder.findViewById(R.id.index_shop_foods_image_iv));
        super.loadingView = ((TextView) finder.findViewById(R.id.loading));
        super.foodsTitleView = ((TextView) finder.findViewById(R.id.index_shop_foods_title_tv));
        super.supermarketLayout = ((RelativeLayout) finder.findViewById(R.id.index_shop_life_supermarket_rl));
        super.foodsContentView = ((TextView) finder.findViewById(R.id.index_shop_foods_content_tv));
        super.supermarketContentView = ((TextView) finder.findViewById(R.id.index_shop_life_supermarket_content_tv));
        super.messagePromptView = ((TextView) finder.findViewById(R.id.index_message_prompt_tv));
        super.foodsLayout = ((RelativeLayout) finder.findViewById(R.id.index_shop_foods_rl));
        super.indicatorLayout = ((LinearLayout) finder.findViewById(R.id.page_change_viewer));
        super.supermarketTitleView = ((TextView) finder.findViewById(R.id.index_shop_life_supermarket_title_tv));
        super.locationView = ((TextView) finder.findViewById(R.id.index_location_select_tv));
        super.allShopButton = ((Button) finder.findViewById(R.id.bt_all_shop));
        super.searchButton = ((Button) finder.findViewById(R.id.index_search_panel_bt));
        super.inviteLayout = ((RelativeLayout) finder.findViewById(R.id.index_action_invite));
        super.findLayout = ((RelativeLayout) finder.findViewById(R.id.index_action_find));
        super.signLayout = ((RelativeLayout) finder.findViewById(R.id.index_action_sign));
        super.adGallery = ((OneGallery) finder.findViewById(R.id.channel_ads));
        super.refreshScrollView = ((PullToRefreshScrollView) finder.findViewById(R.id.pullToRefreshView));
        super.classifyGrid = ((NoScrollGridView) finder.findViewById(R.id.index_shops_classify_noScrollGridView));
        // A click handler is wired only when its view exists in the layout; a missing id leaves
        // that action without a handler.
        View view_index_action_sign = finder.findViewById(R.id.index_action_sign);
        if (view_index_action_sign != null) {
            view_index_action_sign.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChanelViewController_.this.onSignClicked();
                }
            });
        }
        View view_index_action_invite = finder.findViewById(R.id.index_action_invite);
        if (view_index_action_invite != null) {
            view_index_action_invite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChanelViewController_.this.onShareClicked();
                }
            });
        }
        View view_index_action_find = finder.findViewById(R.id.index_action_find);
        if (view_index_action_find != null) {
            view_index_action_find.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChanelViewController_.this.onFindClicked();
                }
            });
        }
        // Runs last, so setupViews and bindListeners see every field assigned.
        super.initViews();
    }

    /**
     * A fluent builder to instantiate a fragment of type ChanelViewController.
     */
    public static class Builder {

        /**
         * Passed as the fragment's arguments by build; no setters fill it, so it stays empty.
         */
        private Bundle arguments = new Bundle();

        private Builder() {
        }

        /**
         * Returns the subclass, so the built fragment gets the same view binding as one from
         * newInstance.
         */
        public ChanelViewController build() {
            ChanelViewController_ fragment = new ChanelViewController_();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
