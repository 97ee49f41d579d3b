/*
 * Subclass that binds the views and the click handler declared by annotations on
 * BalanceRecordFragment. onCreate briefly installs this instance's notifier and registers this
 * fragment as its view-change listener. onCreateView inflates the layout if the superclass returns
 * no view, and onViewCreated then fires the notifier. onViewChanged looks up each view by id,
 * wires the back button to onBackClicked and calls setupContent last, so every field is assigned
 * before it is used.
 */
package com.zalvedex.model.user.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

public final class BalanceRecordFragment_
    extends BalanceRecordFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the inflated layout; findViewById searches only inside it and returns null before
     * onCreateView has run.
     */
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public BalanceRecordFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier and returns the previous one, so the
        // registration made during super.onCreate goes to this notifier; the previous notifier is
        // restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier viewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);

    }

    private void registerInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager adds the view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_persion_balance_record_list, container, false);
        }
        return rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static BalanceRecordFragment_.FragmentBuilder_ builder() {
        return new BalanceRecordFragment_.FragmentBuilder_();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        recordListView = ((PullToRefreshGridView) hasViews.findViewById(R.id.main_personal_balance_record_list_prgv));
        tipsView = ((TextView) hasViews.findViewById(R.id.tips));
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading));
        totalBalanceView = ((TextView) hasViews.findViewById(R.id.main_personal_balance_record_tatoal_balance_tv));
        backButton = ((Button) hasViews.findViewById(R.id.main_personal_balance_record_back_bt));
        // The button is looked up again and checked for null, so a layout without it skips the
        // click wiring instead of failing.
        View view = hasViews.findViewById(R.id.main_personal_balance_record_back_bt);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        // Must come after all assignments, because setupContent dereferences loadingView,
        // totalBalanceView and recordListView.
        setupContent();
    }

    public static class FragmentBuilder_ {

        /**
         * Nothing in this builder adds entries, so each built fragment receives this same empty
         * Bundle.
         */
        private Bundle arguments_ = new Bundle();

        private FragmentBuilder_() {
        }

        public BalanceRecordFragment build() {
            BalanceRecordFragment_ fragment_ = new BalanceRecordFragment_();
            fragment_.setArguments(arguments_);
            return fragment_;
        }

    }

}
