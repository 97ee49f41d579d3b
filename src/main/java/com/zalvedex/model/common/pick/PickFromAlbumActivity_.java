/*
 * Subclass that wires the annotated activity. onCreate installs its notifier, creates the adapter
 * and sets the layout. setContentView then triggers onViewChanged, which finds the views, attaches
 * the back and item-click handlers and calls afterViews. loadAlbums and onAlbumsLoaded are
 * overridden so the query runs on BackgroundExecutor and the result is posted to the main looper.
 * IntentBuilder_ builds and starts intents for this activity from a Context or a support Fragment.
 */
package com.zalvedex.model.common.pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class PickFromAlbumActivity_ extends PickFromAlbumActivity implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Owns this activity's view-change registration; setContentView notifies it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so onAlbumsLoaded can be called from the background thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the background task run the inherited album loading
    static void callSuperLoadAlbums(PickFromAlbumActivity_ activity) {
        activity.superLoadAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after injection and super.onCreate, so only
        // registrations made in between go to this activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs last, so the adapter exists by the time the view lookup calls afterViews and
        // loading starts.
        setContentView(R.layout.picfromalbum_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Created before any views exist; onAlbumsLoaded later uses it.
        adapter = AlbumAdapterFactory.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so views are looked up again whichever
        // overload is used.
        notifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
    }

    /**
     * Example: PickFromAlbumActivity_.intent(context).startForResult(code) starts this screen and
     * expects a result.
     */
    public static PickFromAlbumActivity_.IntentBuilder_ intent(Context context) {
        return new PickFromAlbumActivity_.IntentBuilder_(context);
    }

    public static PickFromAlbumActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PickFromAlbumActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Its first press is handled here only when SdkVersionHelper.getSdkInt() is below
        // 5; super still receives it either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        listView = (ListView) finder.findViewById(R.id.picfromalbum_lv);
        loadingView = (LinearLayout) finder.findViewById(R.id.loading);
        rightButton = (Button) finder.findViewById(R.id.bt_right);
        titleView = (TextView) finder.findViewById(R.id.tv_title);

        View view_left = finder.findViewById(R.id.bt_left);
        // The null checks skip wiring in layouts that lack these ids.
        if (view_left != null) {
            view_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    PickFromAlbumActivity_.this.onBackClicked();
                }
            });
        }

        {
            AdapterView<?> view_listView = ((AdapterView<?>) finder.findViewById(R.id.picfromalbum_lv));
            if (view_listView != null) {
                ((AdapterView<?>) view_listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PickFromAlbumActivity_.this.onAlbumClicked(position);
                    }
                });
            }
        }
        // Called after every field is assigned, because afterViews sets the button and title and
        // starts loading, which ends by using listView and loadingView.
        afterViews();
    }

    @Override
    public void onAlbumsLoaded() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // Runs the parent's display code on the main thread, whatever thread posted it.
                PickFromAlbumActivity_.super.onAlbumsLoaded();
            }
        });
    }

    @Override
    public void loadAlbums() {
        // Returns at once; the query work runs on BackgroundExecutor.
        BackgroundExecutor.execute(new LoadAlbumsTask(this, "", 0, ""));
    }

    /**
     * Keeps the fragment so that results can be routed back to it rather than to its activity.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, PickFromAlbumActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, PickFromAlbumActivity_.class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public PickFromAlbumActivity_.IntentBuilder_ setFlags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        /**
         * From a non-Activity context, starting an activity requires FLAG_ACTIVITY_NEW_TASK, which
         * can be added through setFlags.
         */
        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Chooses the target: a fragment receives the result first, then an Activity context; any
         * other context can only start the screen.
         */
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    // Here the request code is dropped and no result comes back.
                    context_.startActivity(intent_);
                }
            }
        }
    }

    /**
     * Reaches the inherited loadAlbums directly; calling loadAlbums on this class would submit the
     * task to the executor again.
     */
    private void superLoadAlbums() {
        super.loadAlbums();
    }
}
