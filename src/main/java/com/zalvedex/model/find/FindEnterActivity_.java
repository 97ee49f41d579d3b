/*
 * Sets up the sign-up screen as a subclass of it. The presenter is obtained before the parent's
 * onCreate, and then the layout is set. Whenever the content view changes, the view fields and
 * click handlers are bound and initViews is called. Activity results are routed by request code to
 * onAlbumResult or onCameraResult. cropAvatar runs on BackgroundExecutor, and showAvatar is posted
 * to the main thread. The nested IntentBuilder_ opens this subclass from a Context or a support
 * Fragment.
 */
package com.zalvedex.model.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingGridView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindEnterActivity_
    extends FindEnterActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and the parent's onCreate so the
        // registration lands on this instance's notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so the view fields are still null there
        // and get bound only when this call fires onViewChanged.
        setContentView(R.layout.findenter_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter is assigned before super.onCreate, so the parent can already use it inside
        // its own onCreate.
        presenter = FindEnterInjector.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies with the whole decor view, so the lookups in onViewChanged see
        // the entire window.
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

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first, non-repeated back key press is routed to onBackPressed by
        // hand. On later levels the key falls through to the parent.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The same bt_left view becomes leftButton and also triggers onRegisterClicked.
        leftButton = ((Button) hasViews.findViewById(R.id.bt_left));
        birthdayText = ((TextView) hasViews.findViewById(R.id.find_home_user_birthday_tv));
        // bt_right is cast to ImageButton, so the layout must declare it as that type or the cast
        // throws. Its click finishes the activity through onBackClicked.
        backButton = ((ImageButton) hasViews.findViewById(R.id.bt_right));
        sexText = ((TextView) hasViews.findViewById(R.id.find_home_user_sex_tv));
        typeGrid = ((InsideScrollingGridView) hasViews.findViewById(R.id.find_userinfo_type_isgv));
        avatarButton = ((ImageButton) hasViews.findViewById(R.id.find_userinfo_avartors_bt));
        nicknameEdit = ((EditText) hasViews.findViewById(R.id.find_userinfo_nickname_et));
        // A click listener is attached only when its view exists in the layout, while the fields
        // above are assigned even when a lookup returns null.
        View view_bt_left = hasViews.findViewById(R.id.bt_left);
        if (view_bt_left!= null) {
            view_bt_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRegisterClicked();
                }
            });
        }
        View view_find_home_user_birthday_tv = hasViews.findViewById(R.id.find_home_user_birthday_tv);
        if (view_find_home_user_birthday_tv!= null) {
            view_find_home_user_birthday_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBirthdayClicked();
                }
            });
        }
        View view_find_userinfo_avartors_bt = hasViews.findViewById(R.id.find_userinfo_avartors_bt);
        if (view_find_userinfo_avartors_bt != null) {
            view_find_userinfo_avartors_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAvatarClicked();
                }
            });
        }
        View view_find_home_user_sex_tv = hasViews.findViewById(R.id.find_home_user_sex_tv);
        if (view_find_home_user_sex_tv!= null) {
            view_find_home_user_sex_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSexClicked();
                }
            });
        }
        View view_bt_right = hasViews.findViewById(R.id.bt_right);
        if (view_bt_right != null) {
            view_bt_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        // initViews sets a listener on typeGrid, so it is called only after every field above is
        // bound. It runs again on each later setContentView call.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Parent handling runs first, and then the request code picks the handler. A crop started
        // under REQUEST_ALBUM lands in onAlbumResult, and any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ALBUM:
                onAlbumResult(resultCode, data);
                break;
            case REQUEST_CAMERA:
                onCameraResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAvatar(Bitmap smallAvatarBitmap) {
        // Posting to the main looper lets the background crop task call this method. The parent's
        // body then dismisses the dialog and updates the avatar button on the UI thread.
        handler_.post(new FindEnterActivity_ .ShowAvatarRunnable(smallAvatarBitmap));
    }

    @Override
    public void cropAvatar() {
        // Each call queues a new task. The parent's body runs off the UI thread and ends by
        // calling showAvatar, which this class re-posts to the main thread.
        BackgroundExecutor.execute(new FindEnterActivity_ .CropAvatarTask());
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, FindEnterActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragment_ = fragment;
            // The context comes from the fragment's host activity, which getActivity() returns
            // only while the fragment is attached.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, FindEnterActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // The fragment is preferred so the result reaches its onActivityResult. A Context that
            // is not an Activity cannot receive results, so that case falls back to a plain start
            // and requestCode is not used.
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

    private class ShowAvatarRunnable implements Runnable {

        private Bitmap smallAvatarBitmap;

        public ShowAvatarRunnable(Bitmap smallAvatarBitmap) {
            this.smallAvatarBitmap = smallAvatarBitmap;
        }

        public void run() {
            // The parent's body is reached through the outer class's super, so this runnable
            // cannot re-enter the posting override and post itself again.
            FindEnterActivity_.super.showAvatar(smallAvatarBitmap);
        }

    }

    private class CropAvatarTask
        extends BackgroundExecutor.Task
    {


        public CropAvatarTask() {
            // The task is created with empty id and serial strings and zero delay.
            super("", 0, "");
        }

        @Override
        public void execute() {
            FindEnterActivity_.super.cropAvatar();
        }

    }

}
