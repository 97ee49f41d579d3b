/*
 * Carries out FindHomeActivity's annotations. It sets the layout after the parent's onCreate,
 * binds the title and the two header buttons whenever content is set, and offers IntentBuilder_
 * for starting this activity. The order matters: setContentView triggers onViewChanged, which
 * binds the views and then calls refreshHeader, after the parent has already read the intent
 * extras.
 */
package com.zalvedex.model.find.home.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeActivity_
    extends FindHomeActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewBinder stays the active notifier around registration and the parent's onCreate, and
        // the old notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the fragment transaction is committed before the layout
        // exists. commit only schedules the transaction, so the R.id.content container is present
        // by the time it executes.
        setContentView(R.layout.find_home_acitivity_layout);
    }

    private void registerBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Each setContentView overload rebinds from the decor view after the content changes, so
     * refreshHeader runs again every time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static IntentBuilder_
        createIntentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_
        createIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Below SDK 5, a back key with repeat count 0 calls onBackPressed here and is still passed on
     * to super. On later SDKs the key is only passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        int version = SdkVersionHelper.getSdkInt();
         if (version<5)
        {
            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    result = super.onKeyDown(keyCode, event);
                    break;
                default:

                    result = super.onKeyDown(keyCode, event);
                    break;
            }
        } else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    /**
     * Fields are found in the decor view, and listeners are set only when the buttons exist.
     * refreshHeader runs last because it uses both bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.bt_right));
        {
            View view = hasViews.findViewById(R.id.bt_right);
            if (view != null) {
                view.setOnClickListener(new RightButtonClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_left);
            if (view != null) {
                view.setOnClickListener(new LeftButtonClickListener(this));
            }
        }
        refreshHeader();
    }

    /**
     * Builds an Intent aimed at this subclass. The fragment constructor takes its context from
     * getActivity, so the fragment must be attached to an activity.
     */
    public static class IntentBuilder_ {

        private Context context;
        private final Intent intent;
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, FindHomeActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, FindHomeActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder_ setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts from the stored context, even when the builder was made from a fragment.
         */
        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * Prefers the fragment so the result returns to it, then an Activity context. For any
         * other context the activity is started plainly and requestCode is not used.
         */
        public void startActivityForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
