/*
 * Wires the zone fragment's annotated members at runtime. onCreate registers it with its own
 * view-change notifier and fetches the adapter, and onCreateView inflates the layout when the
 * parent returns no view. onViewCreated fires the notifier so onViewChanged can look up each view
 * by id, attach the back click listener and finally call init. The order matters because init
 * reads the views, so it can only run after the lookup. A static builder returns an instance
 * carrying an arguments bundle.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearPeopleZoneFragment_
    extends NearPeopleZoneFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration there lands on this
        // fragment's notifier, and the previous one is restored afterward so other registrations
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has stored a root, lookups return null, which is why onViewChanged
        // checks the back button view for null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.find_home_for_friend_activity, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = NearPeopleZoneAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound before init runs at the end, since init uses pullToRefreshView and
        // the loading and tips views.
        tipsText = ((TextView) hasViews.findViewById(R.id.find_for_friend_zone_tips_tv));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        titleText = ((TextView) hasViews.findViewById(R.id.find_for_friend_zone_title_tv));
        titleLeftButton = ((Button) hasViews.findViewById(R.id.find_for_friend_zone_left_bt));
        pullToRefreshView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_for_friend_zone_pullToRefreshView));
        {
            View view = hasViews.findViewById(R.id.find_for_friend_zone_left_bt);
            if (view!= null) {
                view.setOnClickListener(new BackClickListener(this));
            }
        }
        init();
    }

    public static class FragmentBuilder_ {

        private Bundle args_ = new Bundle();

        private FragmentBuilder_() {
        }

        /**
         * build attaches args_ as the fragment's arguments, and init later reads "userId" from
         * that bundle.
         */
        public NearPeopleZoneFragment build() {
            NearPeopleZoneFragment_ fragment_ = new NearPeopleZoneFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
