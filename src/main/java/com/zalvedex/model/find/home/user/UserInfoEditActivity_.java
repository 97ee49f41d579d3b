/*
 * Subclass of UserInfoEditActivity that binds the annotated views and clicks, dispatches activity
 * results and runs the annotated methods on the right threads. onCreate installs its own notifier
 * while the base class is created, then sets the layout. Each setContentView overload reports the
 * new window views, and onViewChanged looks up the views by id, attaches the click handlers and
 * calls initViews. cropAvatar runs on BackgroundExecutor and showAvatar is posted back to the main
 * looper. IntentBuilder_ builds and starts an intent for this class from a Context or a support
 * Fragment.
 */
package com.zalvedex.model.find.home.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingGridView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class UserInfoEditActivity_ extends UserInfoEditActivity implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Delivers view changes to this activity; initAnnotations registers it while it is the current
     * notifier.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier eventTracker = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so showAvatar runs on the UI thread whichever thread calls it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only for the duration of super.onCreate, so
        // listeners registered there attach to it; the previous notifier is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousTracker = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(eventTracker);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousTracker);
        // Called after super.onCreate, so requestQueue and isFirstIn are already set when
        // initViews runs from onViewChanged.
        setContentView(R.layout.find_user_edit_info_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound whichever form is used
        // to set the content.
        eventTracker.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        eventTracker.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        eventTracker.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static UserInfoEditActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new UserInfoEditActivity_.IntentBuilder_(context);
    }

    public static UserInfoEditActivity_.IntentBuilder_ intentBuilder(Fragment supportFragment) {
        return new UserInfoEditActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, the first press of the back key (repeat count 0) calls onBackPressed. The
        // event still goes on to super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt()) < (Build.VERSION_CODES.ECLAIR)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if ((event.getRepeatCount()) == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The fields are assigned before the click listeners and initViews, which use them. An id
        // missing from the layout yields null.
        typeGridView = ((InsideScrollingGridView) hasViews.findViewById(R.id.find_userinfo_type_isgv));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.bt_right));
        nicknameEdit = ((EditText) hasViews.findViewById(R.id.find_userinfo_nickname_et));
        avatarButton = ((ImageButton) hasViews.findViewById(R.id.find_userinfo_avartors_bt));
        leftButton = ((Button) hasViews.findViewById(R.id.bt_left));
        {
            View view = hasViews.findViewById(R.id.bt_right);
            // A view missing from the layout gets no listener.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // bt_right saves, bt_left closes the screen, and the avatar button opens
                        // the picker sheet.
                        saveUserInfo();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_left);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onLeftClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_userinfo_avartors_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onAvatarClick();
                    }

                }
                );
            }
        }
        // Runs last, after all the views are bound.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than the two handled below are left to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Album picks and crops both use REQUEST_ALBUM, so both come here.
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
    public void showAvatar(final Bitmap bitmap) {
        // The call is posted, so it returns at once and the bitmap is shown on a later pass of the
        // main loop.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                UserInfoEditActivity_.super.showAvatar(bitmap);
            }

        }
        );
    }

    @Override
    public void cropAvatar() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Any throwable from the work is handed to the default uncaught exception
                    // handler on this worker thread.
                    UserInfoEditActivity_.super.cropAvatar();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Holds an intent that targets this class. When a fragment is given, it takes precedence when
     * starting for a result.
     */
    public static class IntentBuilder_ {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, UserInfoEditActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // The context is taken from the fragment's activity at construction time.
            context = fragment.getActivity();
            intent = new Intent(context, UserInfoEditActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public UserInfoEditActivity_.IntentBuilder_ setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Tries the fragment first, then an Activity context. Any other context starts the
         * activity without a result and ignores requestCode.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
