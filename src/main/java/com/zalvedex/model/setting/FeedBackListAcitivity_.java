/*
 * Binds the feedback list screen onto FeedBackListAcitivity. On creation it registers itself with
 * a private notifier, fetches the FeedBackHelper_ instance into modelHelper, runs the base
 * creation and then sets feedback_list_layout. Every setContentView overload passes the decor view
 * through the notifier to onViewChanged, which fills the list, tips, loading and title fields,
 * attaches the back listener and calls initViews. IntentBuilder_ builds and launches intents for
 * this screen.
 */
package com.zalvedex.model.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackListAcitivity_
    extends FeedBackListAcitivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With helper swapped in, registrations made during injection and base creation go to this
        // activity's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(helper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contextSavedState);
        // The layout is set after the base onCreate, so requestQueue already exists when
        // onViewChanged reaches initViews and its first load.
        setContentView(R.layout.feedback_list_layout);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        modelHelper = FeedBackHelper_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5, a first, non-repeated back key is turned into onBackPressed; the key
        // still reaches the base handler.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.feedback_list_ptlv));
        tipsView = ((TextView) hasViews.findViewById(R.id.tips));
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        {
            // The back button gets its listener only if the layout contains bt_left.
            View view = hasViews.findViewById(R.id.bt_left);
            if (view!= null) {
                view.setOnClickListener(new FeedBackListLeftClickListener(this));
            }
        }
        // initViews uses all four fields assigned above, so it runs last.
        initViews();
    }

    /**
     * Holds one intent for FeedBackListAcitivity_ and the context or fragment that launches it.
     */
    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, FeedBackListAcitivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // Uses the host activity as the context, so the fragment must be attached when the
            // builder is created.
            context = fragment.getActivity();
            intent = new Intent(context, FeedBackListAcitivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder_ setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A fragment receives the result itself; with a non-activity context, the intent is
            // started without a result and the request code is lost.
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
