/*
 * Wires OrderServiceListFragment to its layout. onCreate registers the fragment with its own
 * notifier and takes the adapter from OrderListAdapterFactory. onCreateView produces rootView, and
 * onViewCreated fires the notifier, which calls onViewChanged to bind widgets, attach click
 * listeners and finally call setupViews. findViewById searches only rootView, so lookups return
 * null before onCreateView has run. Builder gives a new instance with an empty arguments bundle.
 */
package com.zalvedex.model.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderServiceListFragment_ extends OrderServiceListFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current around initAdapter and super.onCreate so the
        // registration lands in it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initAdapter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class is kept. Otherwise the layout is inflated with
        // attachToRoot false, leaving the fragment manager to add it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_wait_rececipt, container, false);
        }
        return rootView;
    }

    private void initAdapter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The factory's adapter is assigned in onCreate, before any view binding, so it exists
        // when setupViews hands it to the list.
        adapter = OrderListAdapterFactory.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass call, once rootView is set, so every findViewById in
        // onViewChanged searches the created view.
        injector.notifyViewChanged((HasViews) this);
    }

    public static OrderServiceListFragment_.Builder builder() {
        return new OrderServiceListFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        searchButton = ((Button) finder.findViewById(R.id.order_search));
        titleText = ((TextView) finder.findViewById(R.id.order_list_title_tv));
        volumnClosedIcon = ((ImageView) finder.findViewById(R.id.order_list_volumn_closed));
        searchPanel = ((LinearLayout) finder.findViewById(R.id.search_panel));
        leftButton = ((Button) finder.findViewById(R.id.order_list_left_bt));
        volumnMessageText = ((TextView) finder.findViewById(R.id.order_list_volumn_message_tv));
        loadingLayout = ((LinearLayout) finder.findViewById(R.id.loading));
        tipsText = ((TextView) finder.findViewById(R.id.tips));
        goodsNameEdit = ((EditText) finder.findViewById(R.id.goods_name));
        rightButton = ((Button) finder.findViewById(R.id.order_list_right_bt));
        listView = ((XListView) finder.findViewById(R.id.order_list_item_lv));
        volumnMessageLayout = ((RelativeLayout) finder.findViewById(R.id.order_list_volumn_message_rl));
        {
            // A listener is attached only when its view exists, so an id missing from the layout
            // silently leaves that action unwired.
            View view = finder.findViewById(R.id.order_search);
            if (view!= null) {
                view.setOnClickListener(new SearchClickListener(this));
            }
        }
        
        {
            View view = finder.findViewById(R.id.order_list_left_bt);
            if (view!= null) {
                view.setOnClickListener(new BackClickListener(this));
            }
        }
        
        {
            // The list is looked up again as a plain AdapterView only to attach the item click
            // listener.
            AdapterView view = ((AdapterView) finder.findViewById(R.id.order_list_item_lv));
            if (view!= null) {
                view.setOnItemClickListener(new ItemClickListener(this));
            }
        }
        
        // Called last so every widget field and listener is set before setupViews reads them.
        setupViews();
    }

    public static class Builder {

        /**
         * Starts empty; build() hands this bundle to the new fragment as its arguments.
         */
        private Bundle args = new Bundle();

        private Builder() {
        }

        public OrderServiceListFragment build() {
            OrderServiceListFragment_ fragment = new OrderServiceListFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
