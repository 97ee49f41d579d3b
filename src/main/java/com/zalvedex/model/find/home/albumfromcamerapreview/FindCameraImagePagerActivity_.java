/*
 * Subclass that wires FindCameraImagePagerActivity to its layout, views, clicks and threads.
 * onCreate sets the layout after the parent's onCreate. setContentView then notifies
 * onViewChanged, which looks up the views, binds the confirm and cancel clicks and calls
 * loadExtras. init is sent to a background executor and setupViewPager is posted to a main-looper
 * handler, so the parent's init runs off the main thread and its call to setupViewPager comes back
 * onto it. IntentBuilder_ builds and launches intents that target this subclass.
 */
package com.zalvedex.model.find.home.albumfromcamerapreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.HackyViewPager;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindCameraImagePagerActivity_
    extends com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity
    implements OnViewChangedListener
{

    /**
     * Per-instance notifier; during onCreate, init_ registers this activity's onViewChanged with
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so setupViewPager runs on the UI thread whichever thread calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's, so registerOnViewChangedListener in
        // init_ lands here. The previous notifier is put back before setContentView. onViewChanged
        // therefore fires only after super.onCreate has set imageIndex.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.albumfromcamerapreview_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change re-runs onViewChanged, which looks the views up again and calls
        // loadExtras again.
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

    /**
     * Starts an IntentBuilder_ from a Context. The Fragment overload below lets startForResult
     * deliver the result to that fragment.
     */
    public static FindCameraImagePagerActivity_.IntentBuilder_ intent(Context context) {
        return new FindCameraImagePagerActivity_.IntentBuilder_(context);
    }

    public static FindCameraImagePagerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new FindCameraImagePagerActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, Back is turned into onBackPressed on the first press only (repeat count 0).
        // On newer versions the key goes straight to the parent's handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super .onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are set from the layout by id. right_bt goes into rightButton, which loadExtras
        // then hides.
        pager = (HackyViewPager) hasViews.findViewById(R.id.pager);
        indicator = (TextView) hasViews.findViewById(R.id.indicator);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.progressBar);
        rightButton = ((Button) hasViews.findViewById(R.id.right_bt));
        {
            // Clicks are bound only when the view exists: confrim_bt calls confirmClick and
            // left_bt calls cancelClick.
            View view = hasViews.findViewById(R.id.confrim_bt);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        FindCameraImagePagerActivity_.this.confirmClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_bt);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        FindCameraImagePagerActivity_.this.cancelClick();
                    }

                }
                );
            }
        }
        // Runs last, once every field and click is in place, because loadExtras uses rightButton
        // and progressBar.
        loadExtras();
    }

    @Override
    public void setupViewPager() {
        // Posted rather than run directly, so the body always runs later on the main thread, even
        // when called from it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                FindCameraImagePagerActivity_.super.setupViewPager();
            }

        });

    }

    @Override
    public void init() {
        // Runs the parent's init on BackgroundExecutor. That body only calls setupViewPager, which
        // the override above posts back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                FindCameraImagePagerActivity_.super.init();
            }

        });
    }

    /**
     * Holds one Intent aimed at FindCameraImagePagerActivity_. Extras can be added through
     * getIntent before start or startForResult.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, FindCameraImagePagerActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragment_ = fragment;
            // Takes the context from the fragment's activity, so the fragment needs to be
            // attached; otherwise the context is null.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, FindCameraImagePagerActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }


        public IntentBuilder_ addFlags(int flags) {
            // addFlags combines with any flags set earlier, so chained calls keep every value.
            intent_.addFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * The result goes to the fragment when the builder was made from one, otherwise to the
         * context if it is an Activity. Any other context just starts the screen, and no result
         * comes back.
         */
        public void startForResult(int requestCode) {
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
