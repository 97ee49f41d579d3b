/*
 * Subclass that wires up FindHomeNearPeopleFragment. During onCreate it registers this instance
 * with its own notifier and obtains the LocationService instance. onCreateView keeps the root
 * view, inflating the layout when the base class returns none. onViewCreated fires the notifier,
 * which calls onViewChanged. There, each annotated field is looked up by id, click listeners go on
 * the right, left and notice-close buttons when present, and initViews runs last. The builder
 * creates an instance with an empty arguments bundle, which this fragment never reads.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.find.home.index.LocationService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeNearPeopleFragment_ extends FindHomeNearPeopleFragment implements HasViews, OnViewChangedListener
{
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap routes registerOnViewChangedListener to this instance's notifier and
        // restores the previous one before returning.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerForAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // Lookups made before onCreateView has stored a root view return null.
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // The layout is inflated without attaching, because the fragment framework adds the
            // returned view to the container.
            this.contentView_ = inflater.inflate(R.layout.find_home_goto_nearpeople_activity, container, false);
        }
        return this.contentView_;
    }

    private void registerForAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The location bean is assigned here, before any view exists, so it is already set when
        // initViews runs.
        this.location = LocationService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set here, so onViewChanged finds the views inside the inflated
        // layout.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindHomeNearPeopleFragmentBuilder newBuilder() {
        return new FindHomeNearPeopleFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Field names differ from the ids they are bound to; for example backButton is bound to
        // find_for_nearpeople_left_bt.
        this.rightButton = ((Button)hasViews.findViewById(R.id.find_for_nearpeople_right_bt));
        this.tipsView = ((TextView)hasViews.findViewById(R.id.find_for_nearpeople_tips_tv));
        this.noticeCloseButton = ((Button)hasViews.findViewById(R.id.find_for_nearpeople_notice_close_bt));
        this.backButton = ((Button)hasViews.findViewById(R.id.find_for_nearpeople_left_bt));
        this.titleView = ((TextView)hasViews.findViewById(R.id.find_for_nearpeople_title_tv));
        this.noticeLayout = ((RelativeLayout)hasViews.findViewById(R.id.find_for_nearpeople_notice_ll));
        this.noticeView = ((TextView)hasViews.findViewById(R.id.find_for_nearpeople_notice_tv));
        this.loadingLayout = ((LinearLayout)hasViews.findViewById(R.id.loading));
        this.gridView = ((PullToRefreshGridView)hasViews.findViewById(R.id.find_for_nearpeople_pullToRefreshView));
        // Each click listener is attached only if its id exists in the layout, so a layout without
        // that button simply has no handler for it.
        View view_bt_right_bt = hasViews.findViewById(R.id.find_for_nearpeople_right_bt);
        if (view_bt_right_bt != null) {
            view_bt_right_bt.setOnClickListener(new RightClickListener(this));
        }
        View view_left_bt = hasViews.findViewById(R.id.find_for_nearpeople_left_bt);
        if (view_left_bt != null) {
            view_left_bt.setOnClickListener(new LeftClickListener(this));
        }
        View view_close_bt = hasViews.findViewById(R.id.find_for_nearpeople_notice_close_bt);
        if (view_close_bt != null) {
            view_close_bt.setOnClickListener(new NoticeCloseListener(this));
        }
        // initViews runs after every field is set, because it uses gridView, titleView and the
        // loading views right away.
        initViews();
    }

    public static class FindHomeNearPeopleFragmentBuilder
    {
        private Bundle args_ = new Bundle();

        private FindHomeNearPeopleFragmentBuilder() {
        }

        public FindHomeNearPeopleFragment build()
        {
            // The builder's arguments are set but ignored, so building this way behaves the same
            // as newInstance.
            FindHomeNearPeopleFragment_ fragment_ = new FindHomeNearPeopleFragment_();
            fragment_.setArguments(this.args_);
            return fragment_;
        }
    }
}
