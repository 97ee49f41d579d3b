/*
 * Wires the feedback screen onto the FeedBackActivity base. On creation it registers itself with a
 * private view-change notifier, fetches the FeedBackHelper_ instance into presenter, runs the base
 * creation and then sets the layout. Every setContentView overload passes the window's decor view
 * through the notifier to onViewChanged, which fills the view fields, attaches the back, load-more
 * and commit click listeners, and then calls initViews. Activity results are routed by request
 * code to the crop, camera or image-removal handlers, and IntentBuilder_ builds and starts intents
 * for this screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
    extends FeedBackActivity
    implements OnViewChangedListener
{

    /**
     * Notifier whose only listener is this activity; each setContentView call fires it, so the
     * view fields are rebound whenever the content changes.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps helper in as the current static notifier, so registrations made during injection
        // and the base onCreate go to this activity's notifier; the previous notifier is restored
        // right after.
        OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(helper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contextSavedState);
        // The layout is set last, so onViewChanged and initViews run only after presenter is
        // assigned and the base onCreate has finished.
        setContentView(R.layout.activity_feed_back);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = FeedBackHelper_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are looked up from the whole decor view, not only from the content layout.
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
        // Before API level 5 there is no separate back callback, so a first, non-repeated back
        // press is sent to onBackPressed here; the key event still goes on to the base handler.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes that match no case are handled only by the base call above.
        switch (requestCode) {
            case 18:
                onCropResult(resultCode, data);
                break;
            case 17:
                onCameraResult(resultCode, data);
                break;
            case 40000:
                onImagesRemoved(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups are cast without null checks, so an id missing from the layout leaves its
        // field null instead of failing here.
        backButton = ((Button) hasViews.findViewById(R.id.bt_left));
        contentEdit = ((EditText) hasViews.findViewById(R.id.et_feed_back));
        emptyView = ((TextView) hasViews.findViewById(R.id.feedback_tips_tv));
        clearButton = ((Button) hasViews.findViewById(R.id.bt_right));
        contactEdit = ((EditText) hasViews.findViewById(R.id.contact_et));
        listView = ((InsideScrollingListView) hasViews.findViewById(R.id.insideScrollingListView));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        submitButton = ((Button) hasViews.findViewById(R.id.feedback_loadingmore_bt));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        imageGrid = ((GridView) hasViews.findViewById(R.id.feedback_pick_gv));
        {
            // Views that get listeners are looked up again and skipped when absent; the commit
            // button gets a listener but is kept in no field.
            View view = hasViews.findViewById(R.id.bt_left);
            if (view!= null) {
                view.setOnClickListener(new FeedBackLeftClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.feedback_loadingmore_bt);
            if (view!= null) {
                view.setOnClickListener(new FeedBackLoadMoreClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.feedback_commit_bt);
            if (view!= null) {
                view.setOnClickListener(new FeedBackCommitClickListener(this));
            }
        }
        // Runs only after every field above has been assigned.
        initViews();
    }

    /**
     * Holds one intent aimed at FeedBackActivity_ and the context or fragment that will launch it.
     */
    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, FeedBackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, FeedBackActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Replaces any flags already set and returns the builder for chaining.
         */
        public IntentBuilder_ setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A fragment launcher takes precedence, so the result comes back to that fragment; a
            // non-activity context cannot receive results, so the intent is started plainly and
            // the request code is dropped.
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
