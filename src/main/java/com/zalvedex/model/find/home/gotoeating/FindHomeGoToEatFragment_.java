/*
 * Subclass that gives FindHomeGoToEatFragment its layout, view fields and button listener.
 * onCreate registers this instance with its own notifier, onCreateView inflates the layout, and
 * onViewCreated fires that notifier so onViewChanged fills the fields, wires the button and then
 * runs setupTexts.
 */
package com.zalvedex.model.find.home.gotoeating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeGoToEatFragment_ extends FindHomeGoToEatFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root view, so lookups made earlier find
        // nothing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a root view from the parent class if it has one; only otherwise is the layout
        // inflated, without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.find_home_goto_eat_activity, container, false);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it, then
        // restores the previous one after the parent's onCreate.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindHomeGoToEatFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout leave these fields null; setupTexts would then fail on
        // titleText or bottomText.
        bottomText = ((TextView) hasViews.findViewById(R.id.find_for_eat_nearpeople_bottom_text_tv));
        titleText = ((TextView) hasViews.findViewById(R.id.find_for_eat_title_tv));
        eatButton = ((Button) hasViews.findViewById(R.id.find_for_eat_left_bt));
        {
            View view = hasViews.findViewById(R.id.find_for_eat_left_bt);
            if (view != null) {
                // The left button gets the listener, which in turn reaches finishActivity.
                view.setOnClickListener(new EatButtonClickListener(this));
            }
        }

        // Runs after the fields are filled, since setupTexts writes to both text views at once.
        setupTexts();
    }

    public static class FragmentBuilder_ {

        private Bundle args;

        private FragmentBuilder_() {
            args = new Bundle();
        }

        public FindHomeGoToEatFragment build() {
            FindHomeGoToEatFragment_ fragment_ = new FindHomeGoToEatFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
