/*
 * Subclass that gives FindHomeAttentionContentsFragment its layout, view fields, click listeners
 * and activity-result routing. onCreate registers this instance with its own notifier;
 * onCreateView inflates the layout; onViewCreated fires the notifier, which calls onViewChanged to
 * fill the view fields and then initViews. Results from the camera and album come back through
 * onActivityResult and are sent on by request code.
 */
package com.zalvedex.model.find.home.findattations;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.home.FindContentWithTakePickView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeAttentionContentsFragment_ extends FindHomeAttentionContentsFragment implements HasViews,
        OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Gives null until onCreateView has stored the root view, so no view lookup works before
        // that.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the parent class is kept; the layout is inflated only when it returns
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.findhome_attentions_fragment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own during init_, so
        // registerOnViewChangedListener attaches to it; the previous one is put back afterwards so
        // other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find every child; this is what triggers
        // initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindHomeAttentionContentsFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentView = ((FindContentWithTakePickView) hasViews.findViewById(R.id.findContentVWithTakePickView));
        zoneText = ((TextView) hasViews.findViewById(R.id.find_home_user_zone_tv));
        praiseText = ((TextView) hasViews.findViewById(R.id.find_home_user_praise_tv));
        attentionText = ((TextView) hasViews.findViewById(R.id.find_home_user_attention_tv));
        {
            View view = hasViews.findViewById(R.id.find_home_user_zone_tv);
            // Each listener is set only when its view exists in the layout; only the zone and
            // praise texts get listeners here.
            if (view != null) {
                view.setOnClickListener(new ZoneClickListener(this));
            }
        }

        {
            View view = hasViews.findViewById(R.id.find_home_user_praise_tv);
            if (view != null) {
                view.setOnClickListener(new PraiseClickListener(this));
            }
        }

        // Called last, after all view fields are filled, because initViews uses contentView at
        // once.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 19 goes to onAlbumResult and 18 to onCameraResult; any other code is left to the
        // parent class alone.
        switch (requestCode) {
            case FindHomeAttentionContentsFragment.PICK_REQUEST:
                onAlbumResult(resultCode, data);
                break;
            case FindHomeAttentionContentsFragment.CAMERA_REQUEST:
                onCameraResult(resultCode, data);
                break;
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args;

        private FragmentBuilder_() {
            // The bundle stays empty, since no builder method adds arguments; build attaches it to
            // a new fragment.
            args = new Bundle();
        }

        public FindHomeAttentionContentsFragment build() {
            FindHomeAttentionContentsFragment_ fragment_ = new FindHomeAttentionContentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
