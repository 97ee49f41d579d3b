/*
 * Subclass of UserSendInviteFriendsActivity that finds its four views, attaches three click
 * listeners (back, friend icon, shop icon) and then calls init(), which starts the invite-info
 * request. Binding is set off by setContentView, called after super.onCreate, through a
 * per-activity OnViewChangedNotifier. IntentBuilder_ creates and starts intents aimed at this
 * subclass.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSendInviteFriendsActivity_
    extends UserSendInviteFriendsActivity
    implements OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ registers this activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach to this instance's notifier. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so binding, init() and the network request
        // all start once the base class has finished creating.
        setContentView(R.layout.user_invite_friends_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies with the decor view, so setting new content binds the views again
     * and repeats the invite-info request through init().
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

    public static UserSendInviteFriendsActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new UserSendInviteFriendsActivity_.IntentBuilder_(context);
    }

    public static UserSendInviteFriendsActivity_.IntentBuilder_ intentBuilder(Fragment supportFragment) {
        return new UserSendInviteFriendsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR is a first, non-repeated back press turned into onBackPressed here.
        // super.onKeyDown is still called in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // inviteActivitiesText is bound but gets no listener. An id absent from the layout leaves
        // its field null.
        inviteActivitiesText = ((TextView) hasViews.findViewById(R.id.user_invite_friends_invite_activitys_tv));
        inviteShopsIcon = ((ImageView) hasViews.findViewById(R.id.user_invite_friends_invite_shops_tv));
        inviteFriendsIcon = ((ImageView) hasViews.findViewById(R.id.user_invite_friends_invite_friends_tv));
        backButton = ((Button) hasViews.findViewById(R.id.user_invite_friends_invite_back_bt));
        {
            // Null checks let a layout without one of these views skip its listener. The two
            // ImageViews take clicks like the back button does.
            View view = hasViews.findViewById(R.id.user_invite_friends_invite_back_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSendInviteFriendsActivity_.this.goBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.user_invite_friends_invite_friends_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSendInviteFriendsActivity_.this.inviteFriends();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.user_invite_friends_invite_shops_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSendInviteFriendsActivity_.this.inviteShops();
                    }

                }
                );
            }
        }
        // init() comes last because it creates the request queue and starts the load that the icon
        // handlers depend on.
        init();
    }

    /**
     * Wraps a single Intent aimed at UserSendInviteFriendsActivity_. No extras are needed, because
     * this screen reads none.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, UserSendInviteFriendsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // A fragment passed here has to be attached, since its activity becomes the context.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, UserSendInviteFriendsActivity_.class);
        }

        public Intent build() {
            // The held intent itself is returned, so later builder calls still change it.
            return intent_;
        }

        public UserSendInviteFriendsActivity_.IntentBuilder_ withFlags(int flags) {
            // setFlags overwrites any flags set before.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // The fragment gets the result when present; otherwise an activity does. A plain
            // context starts the screen without a result and ignores requestCode.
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
