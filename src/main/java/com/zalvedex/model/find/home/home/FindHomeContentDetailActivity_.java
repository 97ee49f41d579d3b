/*
 * Adds view binding, click wiring and an intent builder to FindHomeContentDetailActivity. onCreate
 * registers the activity on its own notifier and then sets the layout. Each setContentView variant
 * fires that notifier, and onViewChanged binds the title, wires the two title-bar buttons and
 * calls initTitle. IntentBuilder_ builds an intent for this class and starts it from an activity,
 * a fragment or a plain context.
 */
package com.zalvedex.model.find.home.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;

public final class FindHomeContentDetailActivity_
    extends FindHomeContentDetailActivity
    implements org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHolder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate, which commits the fragment transaction, runs while this
        // activity's notifier is current. The previous notifier is restored before the layout is
        // set.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHolder);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewFinder);
        // The layout is set after super.onCreate. commit only schedules the transaction, so the
        // R.id.content container exists by the time the fragment is added.
        setContentView(R.layout.find_home_acitivity_layout);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant hands the window's decor view to the notifier, so views are looked up
        // across the whole window.
        viewHolder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHolder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHolder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static FindHomeContentDetailActivity_.IntentBuilder_ builder(Context context) {
        return new FindHomeContentDetailActivity_.IntentBuilder_(context);
    }

    public static FindHomeContentDetailActivity_.IntentBuilder_ builder(Fragment supportFragment) {
        return new FindHomeContentDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 only, the back key is mapped by hand to onBackPressed, and only on the
        // first press, not on repeats. The event always goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        View leftView = hasViews.findViewById(R.id.bt_left);
        // Each button is wired only if the layout has it, so a layout without bt_left or bt_right
        // still binds.
        if (leftView!= null) {
            leftView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }


            });
        }
        View rightView = hasViews.findViewById(R.id.bt_right);
        if (rightView!= null) {
            rightView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMessage();
                }


            });
        }
        // Called last so that titleView is already bound when its text is set.
        this.initTitle();
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            // No extras are added. A caller that needs contentId must put it on getIntent() before
            // starting.
            intent_ = new Intent(context, FindHomeContentDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragment_ = fragment;
            // The fragment must be attached here, because its activity supplies the context.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, FindHomeContentDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public FindHomeContentDetailActivity_.IntentBuilder_ setFlags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // A fragment is preferred so that the result returns to its onActivityResult. A
            // context that is not an activity cannot receive results, so the activity is simply
            // started.
            if (fragment_!= null) {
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
