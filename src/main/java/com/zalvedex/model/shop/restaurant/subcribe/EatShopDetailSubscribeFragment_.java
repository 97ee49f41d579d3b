/*
 * Wires the annotated reservation fragment to its views. In onCreate it registers itself with a
 * view-change notifier. Once the view is created it looks up each annotated view by ID, attaches
 * click and item-click listeners that call the base handlers, and then runs setupViews.
 * findViewById searches the rootView kept from onCreateView, so lookups return null before the
 * view exists. FragmentBuilder_ offers another way to create the fragment, with an empty argument
 * bundle.
 */
package com.zalvedex.model.shop.restaurant.subcribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopDetailSubscribeFragment_
    extends EatShopDetailSubscribeFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier are told
     * when the view is ready, and here that is just this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the static registration in init_ land on it.
        // Restoring the previous notifier afterwards keeps other components' registrations on
        // their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has stored a root view.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view. If it does not, the annotated layout is inflated
        // without attaching it, because the fragment manager attaches the returned view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_eat_shop_subscribe, container, false);
        }
        return rootView;
    }

    /**
     * Registers with whichever notifier is current, which onCreate arranges to be
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which is the point where injected fields
        // become usable.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EatShopDetailSubscribeFragment_.FragmentBuilder_ builder() {
        return new EatShopDetailSubscribeFragment_.FragmentBuilder_();
    }

    /**
     * Assigns every view field first, then attaches listeners, then calls setupViews, so
     * setupViews sees bound fields. A view missing from the layout leaves its field null and gets
     * no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        peopleNumWheel = ((AbstractWheel) hasViews.findViewById(R.id.eat_shop_subscribe_people_num_lv));
        afterDayUpText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_after_day_up_text));
        allNoDataLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_service_all_nodata_ll));
        tomorrowGrid = ((NoScrollGridView) hasViews.findViewById(R.id.eat_shop_subscribe_tomorrow_gv));
        todayUpText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_today_up_text));
        tomorrowDownText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_tomorrow_down_text));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_service_loading_ll));
        afterDayDownText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_after_day_down_text));
        afterDayLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_subscribe_after_day_ll));
        tomorrowUpText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_tomorrow_up_text));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_service_nodata_ll));
        rightButton = ((Button) hasViews.findViewById(R.id.eat_shop_subscribe_right_button));
        tomorrowLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_subscribe_tomorrow_ll));
        todayDownText = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_today_down_text));
        arrowLeft = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_arrow_left));
        noDataText = ((TextView) hasViews.findViewById(R.id.eat_shop_service_nodata_text_tv));
        todayGrid = ((NoScrollGridView) hasViews.findViewById(R.id.eat_shop_subscribe_today_gv));
        todayLayout = ((LinearLayout) hasViews.findViewById(R.id.eat_shop_subscribe_today_ll));
        afterDayGrid = ((NoScrollGridView) hasViews.findViewById(R.id.eat_shop_subscribe_after_day_gv));
        arrowRight = ((TextView) hasViews.findViewById(R.id.eat_shop_subscribe_arrow_right));
        // The right button is bound to onBackClicked, which finishes the host activity.
        View view = hasViews.findViewById(R.id.eat_shop_subscribe_right_button);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EatShopDetailSubscribeFragment_.this.onBackClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.eat_shop_subscribe_tomorrow_ll);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EatShopDetailSubscribeFragment_.this.onTomorrowClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.eat_shop_subscribe_today_ll);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EatShopDetailSubscribeFragment_.this.onTodayClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.eat_shop_subscribe_after_day_ll);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EatShopDetailSubscribeFragment_.this.onAfterDayClicked();
                }

            }
            );
        }
        // Grid positions pass straight to the item-click handlers, which use them as list indices.
        AdapterView<?> adapterView = ((AdapterView<?> ) hasViews.findViewById(R.id.eat_shop_subscribe_tomorrow_gv));
        if (adapterView!= null) {
            adapterView.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    EatShopDetailSubscribeFragment_.this.onTomorrowItemClicked(position);
                }

            }
            );
        }
        adapterView = ((AdapterView<?> ) hasViews.findViewById(R.id.eat_shop_subscribe_today_gv));
        if (adapterView!= null) {
            adapterView.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    EatShopDetailSubscribeFragment_.this.onTodayItemClicked(position);
                }

            }
            );
        }
        adapterView = ((AdapterView<?> ) hasViews.findViewById(R.id.eat_shop_subscribe_after_day_gv));
        if (adapterView!= null) {
            adapterView.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    EatShopDetailSubscribeFragment_.this.onAfterDayItemClicked(position);
                }

            }
            );
        }
        setupViews();
    }

    /**
     * Builds the fragment with an empty argument bundle. setupViews would then read storeId as 0
     * and the hours and cart list as null, so a slot click routes to the store screen.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public EatShopDetailSubscribeFragment build() {
            EatShopDetailSubscribeFragment_ fragment_ = new EatShopDetailSubscribeFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
