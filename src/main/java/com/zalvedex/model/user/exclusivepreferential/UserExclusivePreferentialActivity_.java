/*
 * Subclass that wires up UserExclusivePreferentialActivity. During onCreate it makes its own
 * notifier current, registers itself as the view-changed listener, then restores the previous
 * notifier and sets the content layout. Every setContentView override notifies with a ViewFinder
 * over the decor view, which calls onViewChanged. That method binds the four view fields by id,
 * hooks up the back button and calls init. IntentBuilder_ builds an Intent aimed at this subclass
 * and starts it from a Context or a support Fragment.
 */
package com.zalvedex.model.user.exclusivepreferential;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserExclusivePreferentialActivity_
    extends UserExclusivePreferentialActivity
    implements OnViewChangedListener
{

    /**
     * One notifier per instance; setContentView notifies through this field directly, so the
     * listener added in onCreate still fires after the static notifier is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one. init_
        // registers into whichever notifier is current, so it must run between this swap and the
        // restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so binding and init happen at the end of onCreate.
        setContentView(R.layout.user_persion_exclusive_preferential);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so setting content again binds the fields again
        // and runs init again, which creates a new request queue and loads page 1.
        onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static UserExclusivePreferentialActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new UserExclusivePreferentialActivity_.IntentBuilder_(context);
    }

    public static UserExclusivePreferentialActivity_.IntentBuilder_ intentBuilder(Fragment supportFragment) {
        return new UserExclusivePreferentialActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level ECLAIR is the first back press sent to onBackPressed here; on later
        // levels the platform does this. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names: backButton, loadingPanel, tipsView and listView
        // each map to the ids given here.
        backButton = ((Button) hasViews.findViewById(R.id.user_persion_exclusive_perferential_back_bt));
        loadingPanel = ((LinearLayout) hasViews.findViewById(R.id.loading));
        tipsView = ((TextView) hasViews.findViewById(R.id.tips));
        listView = ((PullToRefreshGridView) hasViews.findViewById(R.id.main_personal_exclusive_perferential_list_prgv));
        View view = hasViews.findViewById(R.id.user_persion_exclusive_perferential_back_bt);
        // If the layout has no back button, no click listener is set and backButton stays null.
        if (view!= (null)) {
            view.setOnClickListener(new BackClickListener(this));
        }
        // init is called last so listView, loadingPanel and the other fields are set before
        // setupListView and loadPage use them.
        init();
    }

    /**
     * Only the Fragment constructor sets fragment_; both constructors aim the Intent at
     * UserExclusivePreferentialActivity_.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, UserExclusivePreferentialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, UserExclusivePreferentialActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }

        /**
         * Replaces all flags on the intent and returns the builder for chaining.
         */
        public UserExclusivePreferentialActivity_.IntentBuilder_ setFlags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * A fragment is used first so the result comes back to that fragment. Otherwise an
         * Activity context is used. A plain Context falls back to startActivity, where the request
         * code is dropped and no result is returned.
         */
        public void startForResult(int requestCode) {
            if (fragment_!= (null)) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    context_.startActivity(intent_);
                }
            }
        }

    }

}
