/*
 * Subclass that wires LocalImagePreviewPagerActivity to its layout, its views and the confirm
 * click. onCreate calls the parent's onCreate and then sets the layout. setContentView notifies
 * onViewChanged, which looks up the views, binds the confirm button and calls loadImages.
 * IntentBuilder_ builds and launches intents that target this subclass.
 */
package com.zalvedex.model.find.home.albumlocalpreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.HackyViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocalImagePreviewPagerActivity_
    extends LocalImagePreviewPagerActivity
    implements OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ registers onViewChanged with it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so that init_ registers with it, and the
        // previous notifier is then restored. The layout is set last, once currentIndex is known.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.album_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged and, with it, loadImages.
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
     * The Fragment overload below sends startForResult results to that fragment.
     */
    public static LocalImagePreviewPagerActivity_.IntentBuilder_ intent(Context context) {
        return new LocalImagePreviewPagerActivity_.IntentBuilder_(context);
    }

    public static LocalImagePreviewPagerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new LocalImagePreviewPagerActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first Back press also calls onBackPressed. The parent's onKeyDown then
        // runs in every case, and it handles Back itself.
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
        // right_cb is bound into rightCheckBox and find_preview_confirmbt into confirmButton; that
        // same button view also gets the click below.
        indicator = (TextView) hasViews.findViewById(R.id.indicator);
        pager = (HackyViewPager) hasViews.findViewById(R.id.pager);
        rightCheckBox = (CheckBox) hasViews.findViewById(R.id.right_cb);
        confirmButton = (Button) hasViews.findViewById(R.id.find_preview_confirmbt);
        {
            // The click is bound only if the view exists, and it calls confirmClick.
            View view = hasViews.findViewById(R.id.find_preview_confirmbt);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        LocalImagePreviewPagerActivity_.this.confirmClick();
                    }

                }
                );
            }
        }
        // Runs last, once every field is set, because loadImages uses pager, indicator,
        // rightCheckBox and confirmButton.
        loadImages();
    }

    /**
     * Wraps one Intent aimed at LocalImagePreviewPagerActivity_; extras go in through getIntent
     * before starting.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, LocalImagePreviewPagerActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragment_ = fragment;
            // Uses the fragment's activity as the context, so the fragment needs to be attached
            // when this is built.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, LocalImagePreviewPagerActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }


        public IntentBuilder_ addFlags(int flags) {
            // addFlags combines with earlier flags, so chained calls keep every value.
            intent_.addFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * The result goes to the fragment when the builder was made from one, otherwise to an
         * Activity context. Any other context starts the screen without a result.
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
