/*
 * Ties the fragment to its layout and views. onCreate registers this fragment with its own
 * notifier, and onCreateView inflates the layout when the base class returns no view.
 * onViewCreated fires the notifier, which calls onViewChanged to look up each view by id, attach
 * the back, share and refresh click listeners, and finally run setupViews. findViewById answers
 * from the inflated root, so lookups only work after onCreateView.
 */
package com.zalvedex.model.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneralWebViewFragment_ extends GeneralWebViewFragment implements HasViews, OnViewChangedListener {


    private View rootView_;

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is made the current notifier only while registering, then the previous one
        // is put back, so this fragment's listener goes only to its own injector_.
        OnViewChangedNotifier previousViewBkp_ = OnViewChangedNotifier.replaceNotifier(injector_);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBkp_);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            // Before onCreateView has stored a root view, every lookup yields null.
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.activity_panic_buying_limit_list, container, false);
        }
        return rootView_;
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and runs setupViews; it must come after
        // onCreateView has set rootView_, which findViewById reads.
        injector_.notifyViewChanged(this);
    }

    public static GeneralWebViewFragment_.FragmentBuilder builder() {
        return new GeneralWebViewFragment_.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshButton = ((Button) hasViews.findViewById(R.id.bt_refresh));
        titleText = ((TextView) hasViews.findViewById(R.id.shop_home_title_text_tv));
        shareButton = ((Button) hasViews.findViewById(R.id.bt_share));
        webView = ((WebView) hasViews.findViewById(R.id.panic_buying_webview_wv));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressbar));
        tipsText = ((TextView) hasViews.findViewById(R.id.tips));
        backButton = ((Button) hasViews.findViewById(R.id.bt_back));
        // Listeners are attached only for buttons found in the layout; a missing id is skipped
        // without error.
        View view = hasViews.findViewById(R.id.bt_back);
        if (view!= null) {
            view.setOnClickListener(new BackClickListener(this));
        }
        view = hasViews.findViewById(R.id.bt_share);
        if (view!= null) {
            view.setOnClickListener(new ShareClickListener(this));
        }
        view = hasViews.findViewById(R.id.bt_refresh);
        if (view!= null) {
            view.setOnClickListener(new RefreshClickListener(this));
        }
        // setupViews runs last because it uses the fields bound above, such as webView and
        // titleText.
        setupViews();
    }

    public static class FragmentBuilder {

        /**
         * No setters fill args, so build gives a fragment with empty arguments, and setupViews
         * then reads null for url, name and index.
         */
        private Bundle args = new Bundle();

        private FragmentBuilder() {
        }

        public GeneralWebViewFragment build() {
            GeneralWebViewFragment_ fragment_ = new GeneralWebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
