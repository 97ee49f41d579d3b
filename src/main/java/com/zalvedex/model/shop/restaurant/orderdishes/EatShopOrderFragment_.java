/*
 * Concrete subclass that the fragment runs as. It creates the adapter beans, inflates the layout,
 * binds every annotated view by resource id and attaches click, check and item listeners before
 * calling initViews. onCreate installs its own OnViewChangedNotifier while registering itself and
 * restores the previous one afterwards, so onViewCreated later notifies this fragment's
 * onViewChanged. The order is beans in onCreate, layout in onCreateView, then views, listeners and
 * initViews in onViewChanged. A FragmentBuilder creates instances with an arguments Bundle
 * attached.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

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

import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopOrderFragment_
    extends EatShopOrderFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Layout root stored by onCreateView; findViewById searches only this view.
     */
    private View rootView;
    /**
     * Notifier private to this fragment; only listeners registered while it is installed during
     * onCreate receive its view-changed event.
     */
    private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced so that one can be put back once
        // creation ends.
        OnViewChangedNotifier previousEventHelper = OnViewChangedNotifier.replaceNotifier(eventHelper);
        // Runs before super.onCreate, so the adapter fields are set before the parent's creation
        // steps.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root, so lookups made earlier find
        // nothing.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one. Otherwise fragment_eatshop is inflated
        // with attachToRoot false, leaving attachment to the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_eatshop, container, false);
        }
        return rootView;
    }

    /**
     * Registers this fragment on the notifier installed in onCreate and fetches each adapter
     * through its getInstance_ factory with the activity as context.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        categoryAdapter = CategoryAdapter_.getInstance_(getActivity());
        cartAdapter = CartAdapter_.getInstance_(getActivity());
        goodsAdapter = GoodsAdapter_.getInstance_(getActivity());
        headerAdapter = HeaderAdapter_.getInstance_(getActivity());
        searchAdapter = SearchAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires after the view exists, so onViewChanged can find views through rootView.
        super.onViewCreated(view, savedInstanceState);
        eventHelper.notifyViewChanged(this);
    }

    /**
     * Starts a builder whose build() returns a fragment with an arguments Bundle already set.
     */
    public static EatShopOrderFragment_.FragmentBuilder builder() {
        return new EatShopOrderFragment_.FragmentBuilder();
    }

    public static class FragmentBuilder {

        /**
         * Bundle given to setArguments; any key not put in it reads as 0 or null in initViews.
         */
        private Bundle args;

        private FragmentBuilder() {
            args = new Bundle();
        }

        public EatShopOrderFragment build() {
            EatShopOrderFragment_ fragment_ = new EatShopOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Assigns every view field from its resource id, then attaches listeners, and calls initViews
     * last so that it sees bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = ((Button) hasViews.findViewById(R.id.eat_shop_back_button));
        titleText = ((TextView) hasViews.findViewById(R.id.eat_shop_title_name_tv));
        noticeCloseButton = ((Button) hasViews.findViewById(R.id.eat_shop_notice_close_bt));
        shopDetailButton = ((Button) hasViews.findViewById(R.id.eat_shop_right_button));
        searchResultList = ((XListView) hasViews.findViewById(R.id.eat_shop_search_result_xv));
        emptyResultText = ((TextView) hasViews.findViewById(R.id.eat_shop_search_result_null_tv));
        goodsDetailList = ((ListView) hasViews.findViewById(R.id.lv_eatshop_goodsdetil_list));
        goodsDetailLayout = ((LinearLayout) hasViews.findViewById(R.id.eatshop_goodsdetil_list_temp_ll));
        orderedCountText = ((TextView) hasViews.findViewById(R.id.tv_eatshop_ordered_id));
        noticeTitleText = ((TextView) hasViews.findViewById(R.id.eat_shop_notice_title_text_tv));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        tipsText = ((TextView) hasViews.findViewById(R.id.tips));
        searchCancelButton = ((Button) hasViews.findViewById(R.id.eat_shop_search_dialog_cancel_bt));
        modeCheckBox = ((CheckBox) hasViews.findViewById(R.id.eat_shop_model_cb));
        subscribeTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_subscribe_title_ll));
        goodsList = ((XListView) hasViews.findViewById(R.id.eat_shop_goods_list_xv));
        gotoCartButton = ((Button) hasViews.findViewById(R.id.eat_shop_cart_goto_cart_bt));
        categoryList = ((ListView) hasViews.findViewById(R.id.eat_shop_cat_list_lv));
        subscribeTitleText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_title_text_tv));
        totalPriceText = ((TextView) hasViews.findViewById(R.id.tv_eatshop_total_price));
        searchInput = ((EditText) hasViews.findViewById(R.id.eat_shop_search_input_et));
        cartToggleButton = ((Button) hasViews.findViewById(R.id.bt_eatshop_hide_show));
        cartToggleLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_cart_hide_show_ll));
        searchButton = ((Button) hasViews.findViewById(R.id.eat_shop_search_bt));
        searchDialogLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_search_dialog_ll));
        noticeTitleLayout = ((RelativeLayout) hasViews.findViewById(R.id.eat_shop_notice_title_ll));
        {
            // Each listener is attached only when its view is found, so an id missing from the
            // layout leaves that action unbound instead of failing.
            View view = hasViews.findViewById(R.id.eat_shop_cart_goto_cart_bt);
            if (view!= null) {
                view.setOnClickListener(new GotoCartClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_eatshop_hide_show);
            if (view!= null) {
                view.setOnClickListener(new CartToggleClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_cart_hide_show_ll);
            if (view!= null) {
                view.setOnClickListener(new CartLayoutClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_search_bt);
            if (view!= null) {
                view.setOnClickListener(new SearchClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_notice_close_bt);
            if (view!= null) {
                view.setOnClickListener(new NoticeCloseClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_right_button);
            if (view!= null) {
                view.setOnClickListener(new RightButtonClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_back_button);
            if (view!= null) {
                view.setOnClickListener(new BackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_search_dialog_cancel_bt);
            if (view!= null) {
                view.setOnClickListener(new SearchCancelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.eat_shop_search_dialog_ll);
            if (view!= null) {
                view.setOnClickListener(new SearchDialogClickListener(this));
            }
        }
        {
            // The mode check box gets a checked-change listener rather than a click listener.
            CompoundButton compoundButton = ((CompoundButton) hasViews.findViewById(R.id.eat_shop_model_cb));
            if (compoundButton!= null) {
                compoundButton.setOnCheckedChangeListener(new ModeCheckedChangeListener(this));
            }
        }
        {
            // Item taps on the category list and on the cart detail list each get their own
            // listener.
            AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.eat_shop_cat_list_lv));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new CategoryItemClickListener(this));
            }
        }
        {
            AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.lv_eatshop_goodsdetil_list));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new CartItemClickListener(this));
            }
        }
        // Runs after all views and listeners are set, so the parent's setup can use any of them.
        initViews();
    }

}
