/*
 * Sets up the album picture-grid screen as a subclass of it. The adapter is obtained before the
 * parent's onCreate runs, and then the grid layout is inflated. Each time the content view
 * changes, the grid, title and button views are looked up into the parent's fields, the confirm
 * and left buttons are hooked to onConfirm and onBackClicked, and afterViews is called. A private
 * notifier routes the view-changed callback back to this instance, so the calls run in this order:
 * listener registration, parent onCreate, setContentView, onViewChanged. The nested IntentBuilder_
 * builds intents that open this subclass rather than the parent.
 */
package com.zalvedex.model.common.pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PickFromAlbumPicGridActivity_
    extends PickFromAlbumPicGridActivity
    implements OnViewChangedListener
{

    /**
     * Only this activity registers on this notifier, and every setContentView overload fires it,
     * so the view fields are rebound after any layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and the parent's onCreate so that the
        // registration in init_ lands on this instance's notifier. The previous notifier is
        // restored afterwards, so views that register later use their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has returned, so gridView and the
        // buttons are still null during the parent's onCreate and get bound only when this call
        // triggers onViewChanged.
        setContentView(R.layout.pickfromalbumpicgrid_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is assigned before super.onCreate, so the parent can already use it inside
        // its own onCreate.
        adapter = PickFromAlbumInjector.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookup wraps the window's whole decor view, so onViewChanged can find views anywhere
        // in the window, not only inside a view passed in.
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
     * Callers start this screen through a builder, either from any Context or from a support
     * Fragment so that a result can be delivered to that fragment.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first, non-repeated back key press is routed to onBackPressed by
        // hand. On later levels the key just falls through to the parent.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned even if its lookup returns null, while click listeners are
        // attached only when the view exists.
        gridView = ((GridView) hasViews.findViewById(R.id.photo_gridview));
        confirmButton = ((Button) hasViews.findViewById(R.id.confrim_bt));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        doneButton = ((Button) hasViews.findViewById(R.id.bt_right));
        View view_confrim_bt = hasViews.findViewById(R.id.confrim_bt);
        if (view_confrim_bt != null) {
            view_confrim_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onConfirm();
                }
            });
        }
        View view_bt_left = hasViews.findViewById(R.id.bt_left);
        if (view_bt_left!= null) {
            view_bt_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        // afterViews runs last so it sees every field bound above. Because this method runs on
        // each setContentView call, afterViews runs again whenever the content view is replaced.
        afterViews();
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final android.content.Intent intent_;
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, PickFromAlbumPicGridActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragment_ = fragment;
            // The context comes from the fragment's host activity, which getActivity() returns
            // only while the fragment is attached.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, PickFromAlbumPicGridActivity_.class);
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

        /**
         * The fragment is preferred so the result arrives in its onActivityResult. A Context that
         * is not an Activity cannot receive a result, so that case falls back to a plain start and
         * requestCode is not used.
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
