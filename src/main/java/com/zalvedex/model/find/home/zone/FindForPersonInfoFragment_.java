/*
 * Wires FindForPersonInfoFragment into AndroidAnnotations. It injects the info service, supplies
 * the layout when the base class returns no view, binds the annotated fields and clicks, and
 * routes activity results. onCreate registers this fragment with its own notifier. After
 * onViewCreated the notifier calls onViewChanged, which binds the title, state, grid, tab and back
 * views and attaches three click listeners. initData is called last, so it reads userId only once
 * every view it touches is bound.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Intent;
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

public final class FindForPersonInfoFragment_
    extends FindForPersonInfoFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while initInjections registers on it. The previous
        // notifier is then restored for whatever else is being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a root view.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when non-null. Otherwise the layout is inflated
        // unattached, leaving the fragment manager to add it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.find_home_for_person_info_activity, container, false);
        }
        return rootView;
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service comes from its provider using the activity, which is already attached when
        // onCreate runs.
        zoneService = PersonZoneInfoServiceProvider.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notify has to follow view creation, because onViewChanged looks every view up
        // through findViewById on rootView.
        viewNotifier.notifyViewChanged(this);
    }

    public static FindForPersonInfoFragmentBuilder builder() {
        return new FindForPersonInfoFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.find_for_persion_info_zone_title_tv));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        tipsView = ((TextView) hasViews.findViewById(R.id.find_for_persion_zone_tips_tv));
        pullToRefreshView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_for_persion_zone_pullToRefreshView));
        praiseView = ((TextView) hasViews.findViewById(R.id.find_home_user_praise_tv));
        backButton = ((Button) hasViews.findViewById(R.id.find_for_persion_info_zone_left_bt));
        attentionView = ((TextView) hasViews.findViewById(R.id.find_home_user_attention_tv));
        zoneView = ((TextView) hasViews.findViewById(R.id.find_home_user_zone_tv));
        View view = hasViews.findViewById(R.id.find_home_user_praise_tv);
        if (view != null) {
            view.setOnClickListener(new PersonInfoZonePraiseClickListener(this));
        }
        // The back click listener goes on the left button of the title bar, the same view bound to
        // backButton above.
        view = hasViews.findViewById(R.id.find_for_persion_info_zone_left_bt);
        if (view !=null) {
            view.setOnClickListener(new PersonInfoZoneBackClickListener(this));
        }
        view = hasViews.findViewById(R.id.find_home_user_attention_tv);
        if (view !=null) {
            view.setOnClickListener(new PersonInfoZoneAttentionClickListener(this));
        }
        // Called after all bindings, so setupRefresh and loadPage find pullToRefreshView and the
        // loading and tips views set.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // These cases track the base class constants, 18 for the camera and 19 for the album.
            // Other codes do nothing past the super call.
            case  ((int) FindForPersonInfoFragment.requestTakePhoto):
                onCameraResult(resultCode, data);
                break;
            case  ((int) FindForPersonInfoFragment.requestPickPhoto):
                onPickPhotoResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FindForPersonInfoFragmentBuilder {

        /**
         * Nothing adds to this bundle, so every built fragment gets empty arguments.
         */
        private Bundle args = new Bundle();

        private FindForPersonInfoFragmentBuilder() {
        }

        /**
         * A fragment built here has no userId, so its initData sends page requests with a null
         * user.
         */
        public FindForPersonInfoFragment build() {
            FindForPersonInfoFragment_ fragment_ = new FindForPersonInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
