/*
 * Subclass of FindForFriendFragment that supplies the adapter, inflates the layout and binds the
 * views and the back click. onCreate installs its notifier and fetches the adapter. onCreateView
 * keeps the root view so findViewById can search it. onViewCreated then triggers onViewChanged,
 * which assigns the view fields, sets the click listener and calls init. Builder creates instances
 * with an arguments Bundle.
 */
package com.zalvedex.model.find.home.zone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

public final class FindForFriendFragment_ extends FindForFriendFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * The root view that findViewById searches; null until onCreateView runs.
     */
    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier eventTracker = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The adapter is obtained during onCreate, before any view exists, so init can set it on
        // the grid.
        zoneAdapter = FriendZoneAdapter_.getInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousTracker = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(eventTracker);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousTracker);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            // Before onCreateView has produced a view, every lookup returns null.
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if it returns one. Otherwise the layout is inflated without
        // attaching it to the container, because the fragment manager attaches it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.find_home_for_friend_activity, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root view exists, so the lookups in onViewChanged find their views.
        eventTracker.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static FindForFriendFragment_.Builder builder() {
        return new FindForFriendFragment_.Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        tipsTextView = ((TextView) hasViews.findViewById(R.id.find_for_friend_zone_tips_tv));
        titleLeftButton = ((Button) hasViews.findViewById(R.id.find_for_friend_zone_left_bt));
        titleTextView = ((TextView) hasViews.findViewById(R.id.find_for_friend_zone_title_tv));
        zoneGridView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_for_friend_zone_pullToRefreshView));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        {
            View view = hasViews.findViewById(R.id.find_for_friend_zone_left_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }

                }
                );
            }
        }
        // init runs after the fields are set because it uses zoneGridView and the other views.
        init();
    }

    public static class Builder {

        /**
         * Empty unless filled in. init reads "userId" from it, and Bundle.getString returns null
         * for an absent key.
         */
        private Bundle args = new Bundle();

        /**
         * The constructor is private, so instances come from builder().
         */
        private Builder() {
        }

        public FindForFriendFragment build() {
            FindForFriendFragment_ fragment = new FindForFriendFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
