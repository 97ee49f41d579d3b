/*
 * Concrete activity on top of LimitShopingActivity that connects the view-ready hook to
 * loadFragment and offers an intent builder for launching it. onCreate installs its own
 * OnViewChangedNotifier, registers itself in it, runs the parent onCreate and restores the
 * previous notifier, then sets the fullscreen layout. Every setContentView overload calls
 * notifyViewChanged, which reaches onViewChanged and so loadFragment. IntentBuilder_ targets this
 * class, so launches go through it rather than the base activity.
 */
package com.zalvedex.model.acitivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LimitShopingActivity_ extends LimitShopingActivity implements OnViewChangedListener {

    private final OnViewChangedNotifier uiHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around initEvents makes the registration land in uiHelper; restoring
        // afterwards leaves the previously installed notifier in place for others.
        OnViewChangedNotifier previousUiHelper = OnViewChangedNotifier.replaceNotifier(uiHelper);
        initEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousUiHelper);
        // Called after the notifier is restored; through the override below it triggers
        // loadFragment.
        setContentView(R.layout.fullscreen);
    }

    private void initEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        uiHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        uiHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        uiHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is the back key mapped to onBackPressed here; the event still goes on
        // to the parent handler.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadFragment();
    }

    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, LimitShopingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, LimitShopingActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder_ setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * Prefers the fragment, then an Activity context; a plain Context cannot return a result,
         * so it just starts the activity and requestCode is dropped.
         */
        public void startActivityForResult2(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
