/*
 * Extends RegisterCheckingActivity to bind its views and clicks. onCreate registers this activity
 * with a private OnViewChangedNotifier and then calls setContentView. Each setContentView override
 * notifies it with a ViewFinder over the window's decor view, which calls onViewChanged to fill
 * the fields, attach click listeners and finally run initViews. IntentBuilder_ builds the Intent
 * that starts this class from either a Context or a Fragment.
 */
package com.zalvedex.model.user.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterCheckingActivity_
    extends RegisterCheckingActivity
    implements OnViewChangedListener {

    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around super.onCreate; registration happens in
        // initFromBundle before the swap back.
        OnViewChangedNotifier previousViewTracker = OnViewChangedNotifier.replaceNotifier(viewTracker);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewTracker);
        // Called after the notifier is restored, but notifications still reach this activity
        // because setContentView sends them on viewTracker directly.
        setContentView(R.layout.activity_register);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so whichever way the content is set, the fields are rebound and
        // initViews runs again.
        viewTracker.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewTracker.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewTracker.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are looked up across the whole decor view; a missing id leaves its field null.
        phoneText = ((TextView) hasViews.findViewById(R.id.register_checking_phone_tv));
        codeEdit = ((EditText) hasViews.findViewById(R.id.register_checking_num_edit_et));
        gainCodeButton = ((Button) hasViews.findViewById(R.id.register_checking_num_bt));
        okButton = ((Button) hasViews.findViewById(R.id.register_checking_but_ok_bt));
        backButton = ((Button) hasViews.findViewById(R.id.user_send_sms_back_bt));
        {
            // Each listener is attached only when its view exists.
            View view = hasViews.findViewById(R.id.register_checking_but_ok_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitCode();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_checking_num_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resendCode();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.user_send_sms_back_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
            }
        }
        // Runs last so initViews sees every field assigned; it reads the intent extras and starts
        // the countdown.
        initViews();
    }

    public static RegisterCheckingActivity_.IntentBuilder_ createIntent(Context context) {
        return new IntentBuilder_(context);
    }

    public static RegisterCheckingActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only below API level ECLAIR and only on the first, non-repeated press, where the
        // platform does not call onBackPressed itself; on later versions it simply defers to
        // super.
        if ((SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&& (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, RegisterCheckingActivity_.class);
        }

        /**
         * The context is the fragment's activity, so the fragment must be attached when this is
         * built.
         */
        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, RegisterCheckingActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public RegisterCheckingActivity_.IntentBuilder_ setFlags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context_.startActivity(intent_);
        }

        /**
         * Prefers the fragment so its onActivityResult receives the result, then the activity; a
         * context that is not an activity can only start the screen, and no result comes back.
         */
        public void startActivityForResult(int requestCode) {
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
