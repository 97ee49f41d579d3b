/*
 * Subclass of SearchCityFragment that injects its presenter and binds its annotated widgets.
 * onCreate keeps this fragment's notifier installed around the presenter lookup and the superclass
 * onCreate, where the request queue is built. onCreateView returns the parent's view or inflates
 * search_city_layout. onViewCreated fires the notifier, and onViewChanged assigns the seven
 * widgets by id and then calls setupViews. findViewById searches only within the stored root view.
 */
package com.zalvedex.model.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.wheel.AlphabetListView;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchCityFragment_ extends SearchCityFragment implements org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();        

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initPresenter runs before super.onCreate, so presenter is set first. The saved value is
        // handed back to replaceNotifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView stores the root, so lookups made earlier give null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback inflation passes attachToRoot false because the fragment framework attaches
        // the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_city_layout, container, false);
        }
        return rootView;
    }

    private void initPresenter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Registration goes to whichever notifier is current, which here is this fragment's, as
        // installed by onCreate.
        presenter = SearchCityPresenter_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated. onViewChanged then calls setupViews, so the listeners attach only
        // to bound views.
        viewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        backButton = (Button) hasViews.findViewById(R.id.left_button);
        searchInput = (EditText) hasViews.findViewById(R.id.search_input);
        titleText = (TextView) hasViews.findViewById(R.id.title_name);
        loadingLayout = (LinearLayout) hasViews.findViewById(R.id.search_loading);
        searchFailedText = (TextView) hasViews.findViewById(R.id.search_result_faile_tv);
        titleRightButton = (Button) hasViews.findViewById(R.id.right_button);
        letterList = (AlphabetListView) hasViews.findViewById(R.id.listView_search);
        // Must come after every assignment, because setupViews sets listeners on backButton,
        // searchInput and letterList.
        setupViews();
    }

    public static class Builder {

        private Bundle args = new Bundle();

        private Builder() {
        }

        /**
         * args is never filled, so the built fragment carries an empty arguments Bundle.
         */
        public SearchCityFragment build() {
        	SearchCityFragment_ fragment = new SearchCityFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
