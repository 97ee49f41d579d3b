/*
 * Wires FindForPersonFragment into AndroidAnnotations. It injects the zone service, supplies the
 * layout when the base class returns no view, binds the annotated fields and clicks, and routes
 * activity results. onCreate registers this fragment with its own notifier. After onViewCreated
 * the notifier calls onViewChanged, which binds the views, attaches the two header click listeners
 * and then calls initData. newInstance and the builder both return this class, so the bindings
 * exist only for fragments created through them.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindForPersonFragment_
    extends FindForPersonFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while initInjections registers on it, then
        // restores the previous notifier so components built around it keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has stored a root, lookups return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class is used as is. Otherwise the annotated layout is
        // inflated without attaching it to the container, as a fragment's view must be.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.find_home_for_person_activity, container, false);
        }
        return rootView;
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // onCreate runs after the fragment is attached, so getActivity() is set when the provider
        // is called.
        zoneService = PersonZoneServiceProvider.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static FindForPersonFragmentBuilder builder() {
        return new FindForPersonFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipsView = ((TextView) hasViews.findViewById(R.id.find_for_persion_zone_tips_tv));
        pullToRefreshView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_for_persion_zone_pullToRefreshView));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        zoneView = ((TextView) hasViews.findViewById(R.id.find_home_user_zone_tv));
        attentionView = ((TextView) hasViews.findViewById(R.id.find_home_user_attention_tv));
        praiseView = ((TextView) hasViews.findViewById(R.id.find_home_user_praise_tv));
        View view = hasViews.findViewById(R.id.find_home_user_praise_tv);
        if (view!= null) {
            view.setOnClickListener(new PersonZonePraiseClickListener(this));
        }
        view = hasViews.findViewById(R.id.find_home_user_attention_tv);
        if (view != null) {
            view.setOnClickListener(new PersonZoneAttentionClickListener(this));
        }
        // initData runs last, after pullToRefreshView and the loading and tips views it uses have
        // been bound.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The cases use the base class constants, requestTakePhoto (18) and requestPickPhoto
            // (19). Any other code does nothing beyond the super call.
            case  ((int) FindForPersonFragment.requestTakePhoto):
                onCameraResult(resultCode, data);
                break;
            case  ((int) FindForPersonFragment.requestPickPhoto):
                onPickPhotoResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FindForPersonFragmentBuilder {

        /**
         * Never filled, so build() always gives the fragment an empty arguments bundle.
         */
        private Bundle args = new Bundle();

        private FindForPersonFragmentBuilder() {
        }

        public FindForPersonFragment build() {
            FindForPersonFragment_ fragment_ = new FindForPersonFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
