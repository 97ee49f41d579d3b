/*
 * Injects adapters, view references and click handlers into EatShopFragment and owns the
 * fragment's root view. onCreate swaps this fragment's own notifier in, so that initServices
 * registers the fragment as its listener and sets the four adapters; it then restores the previous
 * notifier. onCreateView keeps the base class's view, or inflates fragment_eatshop when that is
 * null. onViewCreated fires the notifier, which calls onViewChanged to look up views through
 * findViewById (scoped to rootView), attach listeners and finally call init(). A new instance with
 * an empty argument Bundle comes from refreshSummary().build().
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ui.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopFragment_ extends EatShopFragment implements HasViews, OnViewChangedListener {
    /**
     * Set in onCreateView and read by findViewById, so view lookups return null until the view has
     * been created.
     */
    private View rootView;
    /**
     * Holds this fragment as its only registered listener; it is fired once the view exists, in
     * onViewCreated.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is kept so it can be
        // restored once registration is done.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewFinder);
        // Runs before the base onCreate, so the adapters are already assigned when the base
        // class's onCreate executes.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps listeners registered later by other components off
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run there is nothing to search, so null is returned;
        // onViewChanged null-checks each view before attaching a listener.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the layout is inflated only as a fallback, and
        // attachToRoot is false so the container is not modified here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(com.zalvedex.ac.R.layout.fragment_eatshop, container, false);
        }
        return rootView;
    }

    /**
     * registerOnViewChangedListener adds the fragment to whichever notifier is current, so this
     * must only be called while onCreate has viewFinder swapped in.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.foodAdapter = FoodAdapter_.getInstance_(getActivity());
        this.cartAdapter = CartGoodsAdapter_.getInstance_(getActivity());
        this.listAdapter = GoodsListAdapter_.getInstance_(getActivity());
        this.categoryAdapter = CategoryAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as HasViews routes every lookup in onViewChanged through findViewById
        // above, which works now because rootView was set in onCreateView.
        this.viewFinder.notifyViewChanged((HasViews) this);
    }

    /**
     * Each call returns a new Builder whose build() creates an EatShopFragment_ with an empty
     * argument Bundle.
     */
    public static Builder refreshSummary() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field assignments are not null-checked: a missing id leaves the field null, and a view
        // of a different type throws ClassCastException here.
        this.selectAllCheckBox = (CheckBox) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_model_cb);
        this.emptyHintView = (TextView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_result_null_tv);
        this.searchEditText = (EditText) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_input_et);
        this.topButton = (Button) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_right_button);
        this.foodList = (XListView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_goods_list_xv);
        this.cartListView = (ListView) hasViews.findViewById(com.zalvedex.ac.R.id.lv_eatshop_goodsdetil_list);
        this.cartPanel = (LinearLayout) hasViews.findViewById(com.zalvedex.ac.R.id.eatshop_goodsdetil_list_temp_ll);
        this.noticeTitleText = (TextView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_notice_title_text_tv);
        this.searchButton = (Button) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_bt);
        this.totalPriceView = (TextView) hasViews.findViewById(com.zalvedex.ac.R.id.tv_eatshop_total_price);
        this.categoryList = (ListView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_cat_list_lv);
        // The view with this same id also gets SearchDialogClickListener below.
        this.cartSummaryLayout = (LinearLayout) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_dialog_ll);
        this.totalNumView = (TextView) hasViews.findViewById(com.zalvedex.ac.R.id.tv_eatshop_ordered_id);
        this.toggleCartButton = (Button) hasViews.findViewById(com.zalvedex.ac.R.id.bt_eatshop_hide_show);
        this.emptyCartLayout = (LinearLayout) hasViews.findViewById(com.zalvedex.ac.R.id.loading);
        this.searchResultList = (XListView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_result_xv);
        this.storeNameView = (TextView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_title_name_tv);
        this.cartItemsLayout = (RelativeLayout) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_notice_title_ll);
        // Each listener is built with this fragment and attached only when its view exists in the
        // layout.
        View view_backButton = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_back_button);
        if (view_backButton != null) {
            view_backButton.setOnClickListener(new BackClickListener(this));
        }
        View view_searchDialogLayout = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_dialog_ll);
        if (view_searchDialogLayout != null) {
            view_searchDialogLayout.setOnClickListener(new SearchDialogClickListener(this));
        }
        View view_goToCartButton = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_cart_goto_cart_bt);
        if (view_goToCartButton != null) {
            view_goToCartButton.setOnClickListener(new GotoCartClickListener(this));
        }
        View view_searchDialogCancelButton = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_dialog_cancel_bt);
        if (view_searchDialogCancelButton != null) {
            view_searchDialogCancelButton.setOnClickListener(new SearchDialogCancelListener(this));
        }
        View view_noticeCloseButton = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_notice_close_bt);
        if (view_noticeCloseButton != null) {
            view_noticeCloseButton.setOnClickListener(new NoticeCloseClickListener(this));
        }
        // Same view already stored in toggleCartButton above.
        View view_toggleCartButton = hasViews.findViewById(com.zalvedex.ac.R.id.bt_eatshop_hide_show);
        if (view_toggleCartButton != null) {
            view_toggleCartButton.setOnClickListener(new HideShowClickListener(this));
        }
        View view_topButton = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_right_button);
        if (view_topButton != null) {
            view_topButton.setOnClickListener(new RightButtonClickListener(this));
        }
        View view_cartHideShowLayout = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_cart_hide_show_ll);
        if (view_cartHideShowLayout != null) {
            view_cartHideShowLayout.setOnClickListener(new CartHideShowClickListener(this));
        }
        View view_searchButton = hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_search_bt);
        if (view_searchButton != null) {
            view_searchButton.setOnClickListener(new SearchClickListener(this));
        }
        // Cast to CompoundButton, the type that provides setOnCheckedChangeListener.
        CompoundButton view_selectAllCheckBox = (CompoundButton) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_model_cb);
        if (view_selectAllCheckBox != null) {
            view_selectAllCheckBox.setOnCheckedChangeListener(new ModelCheckedListener(this));
        }
        // Cast to a raw AdapterView so that item clicks, rather than plain clicks, can be handled.
        AdapterView<?> view_categoryList = (AdapterView) hasViews.findViewById(com.zalvedex.ac.R.id.eat_shop_cat_list_lv);
        if (view_categoryList != null) {
            view_categoryList.setOnItemClickListener(new CatItemClickListener(this));
        }
        AdapterView<?> view_cartListView = (AdapterView) hasViews.findViewById(com.zalvedex.ac.R.id.lv_eatshop_goodsdetil_list);
        if (view_cartListView != null) {
            view_cartListView.setOnItemClickListener(new GoodsDetailItemClickListener(this));
        }
        // Called last, so every view field and listener is in place when init() runs.
        init();
    }

    /**
     * The constructor is private, so refreshSummary() is the only way to get a Builder.
     */
    public static class Builder {
        private Bundle args;

        private Builder() {
            this.args = new Bundle();
        }

        /**
         * Every fragment built by one Builder receives the same Bundle instance as its arguments.
         */
        public EatShopFragment build() {
            EatShopFragment_ fragment = new EatShopFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
