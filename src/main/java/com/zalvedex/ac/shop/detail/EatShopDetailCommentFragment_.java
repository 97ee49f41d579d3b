/*
 * Wires the comment fragment at runtime. onCreate registers this instance with a notifier and
 * creates the comment adapter before the superclass runs, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls back onViewChanged to look up the list view
 * and run setupViews. findViewById answers from the kept root view, so lookups return null before
 * onCreateView. Builder produces an instance with empty arguments.
 */
package com.zalvedex.ac.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvedex.ac.R;
import com.zalvedex.model.shop.restaurant.shopview.ShopCommentAdapter_;
import com.zalvedex.mtools.view.InsideScrollingListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopDetailCommentFragment_ extends EatShopDetailCommentFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in only while injection and superclass creation
        // run, so listeners registered in that window attach to it. The previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the superclass supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_eat_shop_comment, container, false);
        }
        return rootView;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        commentAdapter = ShopCommentAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This runs on every view creation, so setupViews runs again whenever the view is
        // recreated.
        commentListView = ((InsideScrollingListView) hasViews.findViewById(R.id.eat_shop_comment_lv));
        setupViews();
    }

    public static class Builder {
        private Bundle args = new Bundle();

        private Builder() {
        }

        public EatShopDetailCommentFragment build() {
            EatShopDetailCommentFragment_ fragment = new EatShopDetailCommentFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
