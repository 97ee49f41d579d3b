/*
 * Binds contentView for FindHomeContentDetailFragment and then runs its initViews. onCreate
 * registers the fragment on its own notifier, and onCreateView keeps the root view. onViewCreated
 * fires the notifier, so binding happens only once the views exist.
 */
package com.zalvedex.model.find.home.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvedex.ac.R;

public final class FindHomeContentDetailFragment_
    extends FindHomeContentDetailFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registration and the superclass onCreate, which
        // keeps the listener on this fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has run.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback inflation for when the superclass returns no view. The view is not attached
            // to the container.
            rootView = inflater.inflate(R.layout.findhome_detail_layout, container, false);
        }
        return rootView;
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewFinder.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static FindHomeContentDetailFragmentBuilder builder() {
        return new FindHomeContentDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        contentView = ((FindContentWithNoTakePickView) hasViews.findViewById(R.id.findContentWithNoTakePickView));
        // initViews uses contentView at once, so it must come after this binding.
        initViews();
    }

    public static class FindHomeContentDetailFragmentBuilder {

        private Bundle args_ = new Bundle();

        private FindHomeContentDetailFragmentBuilder() {
        }

        public FindHomeContentDetailFragment build() {
            // The empty bundle holds no contentId, so onCreate reads null unless arguments are set
            // again first.
            FindHomeContentDetailFragment_ fragment_ = new FindHomeContentDetailFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
