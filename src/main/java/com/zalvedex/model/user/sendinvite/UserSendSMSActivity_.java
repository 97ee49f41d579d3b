/*
 * Subclass of UserSendSMSActivity that binds five views, attaches the send and back click
 * listeners and then runs init(), which fills the message and recipient from the intent. Binding
 * starts from setContentView once super.onCreate has finished, through a per-activity
 * OnViewChangedNotifier. IntentBuilder_ builds and starts intents aimed at this subclass. The
 * caller still adds the "message", "userName" and "phoneNum" extras itself.
 */
package com.zalvedex.model.user.sendinvite;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSendSMSActivity_
    extends UserSendSMSActivity
    implements OnViewChangedListener
{

    /**
     * Per-instance notifier that receives this activity as its listener in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the registration in init_ to this instance's notifier. The old notifier
        // is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so binding and init() run only after the base class has finished
        // onCreate.
        setContentView(R.layout.user_send_sms_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload reports the decor view, so new content rebinds the views and reruns init(),
     * which resets the message text from the intent.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static UserSendSMSActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new UserSendSMSActivity_.IntentBuilder_(context);
    }

    public static UserSendSMSActivity_.IntentBuilder_ intentBuilder(Fragment supportFragment) {
        return new UserSendSMSActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR is a first, non-repeated back press routed to onBackPressed here.
        // super.onKeyDown runs in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before the listeners and init(); a missing id leaves its field null.
        loadingPanel = ((LinearLayout) hasViews.findViewById(R.id.user_send_sms_loading));
        phoneNumText = ((TextView) hasViews.findViewById(R.id.user_send_sms_phone_num_tv));
        backButton = ((Button) hasViews.findViewById(R.id.user_send_sms_back_bt));
        messageEdit = ((EditText) hasViews.findViewById(R.id.user_send_sms_message_et));
        sendButton = ((Button) hasViews.findViewById(R.id.user_send_sms_sending_bt));
        {
            // The listener is attached only when the view exists; a layout without the send button
            // leaves sendSms unreachable.
            View view = hasViews.findViewById(R.id.user_send_sms_sending_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSendSMSActivity_.this.sendSms();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.user_send_sms_back_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSendSMSActivity_.this.goBack();
                    }

                }
                );
            }
        }
        // init() comes after the field assignments because it writes into messageEdit and
        // phoneNumText.
        init();
    }

    /**
     * Holds one Intent aimed at UserSendSMSActivity_.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, UserSendSMSActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // Needs an attached fragment, since its activity becomes the context.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, UserSendSMSActivity_.class);
        }

        public Intent build() {
            // The same intent object is returned on every call.
            return intent_;
        }

        public UserSendSMSActivity_.IntentBuilder_ withFlags(int flags) {
            // setFlags replaces all earlier flags.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // The fragment is preferred so that the result reaches its onActivityResult, and an
            // activity comes next. A plain context starts the screen without a result and ignores
            // requestCode.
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
