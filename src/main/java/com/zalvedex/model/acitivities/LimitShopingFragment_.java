/*
 * Concrete fragment on top of LimitShopingFragment that binds its views and injects LimitService.
 * onCreate registers this as a view-change listener and fetches LimitService_ while its own
 * notifier is installed, then restores the previous one. After onViewCreated, notifyViewChanged
 * calls onViewChanged, which looks up each field by id and then calls initViews. The parent's
 * setup therefore runs with the views in place.
 */
package com.zalvedex.model.acitivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LimitShopingFragment_ extends LimitShopingFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier broadcaster = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousBroadcaster = OnViewChangedNotifier.replaceNotifier(broadcaster);
        // getActivity() is read during injection, which relies on the fragment being attached
        // before onCreate runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBroadcaster);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView stores rootView, lookups return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating the layout itself when the parent returns no view;
            // attachToRoot is false because the fragment manager adds the view.
            rootView = inflater.inflate(R.layout.activity_limitshoping_limit_list, container, false);
        }
        return rootView;
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        limitService = LimitService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        broadcaster.notifyViewChanged((HasViews) this);
    }

    public static LimitShopingFragmentBuilder builder() {
        return new LimitShopingFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in activity_limitshoping_limit_list; findViewById returns null for an
        // absent id, leaving that field null.
        shopImage = ((ImageView) hasViews.findViewById(R.id.chane_limit_shop_image_iv));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.chane_limit_shop_title_rl));
        hourEt = ((EditText) hasViews.findViewById(R.id.chane_limit_shop_hour_et));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        limitTimeView = ((TextView) hasViews.findViewById(R.id.chane_limit_shop_limit_time_tv));
        sloganView = ((TextView) hasViews.findViewById(R.id.chane_limit_shop_slogan_tv));
        minutesEt = ((EditText) hasViews.findViewById(R.id.chane_limit_shop_minutes_et));
        secondEt = ((EditText) hasViews.findViewById(R.id.chane_limit_shop_second_et));
        dayEt = ((EditText) hasViews.findViewById(R.id.chane_limit_shop_day_et));
        behindTimeLayout = ((RelativeLayout) hasViews.findViewById(R.id.chane_limit_shop_behind_time));
        goodsGrid = ((PullToRefreshGridView) hasViews.findViewById(R.id.limit_shop_pullToRefreshView_pv));
        initViews();
    }

    public static class LimitShopingFragmentBuilder {

        private Bundle args = new Bundle();

        private LimitShopingFragmentBuilder() {
        }

        /**
         * args starts empty and the builder has no setters, so initViews reads data_id as null for
         * a fragment made this way.
         */
        public LimitShopingFragment build() {
            LimitShopingFragment_ fragment_ = new LimitShopingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
