/*
 * Carries out the annotations of FindContentWithTakePickView. Each constructor creates the adapter
 * while this view's notifier is active. onFinishInflate inflates find_content_view into this view
 * once, then onViewChanged fills every view field and attaches click listeners to the photo,
 * album, camera and submit buttons. Code that builds the view directly should use create, because
 * it runs onFinishInflate immediately. Until onFinishInflate has run, all view fields are null.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindContentWithTakePickView_
        extends FindContentWithTakePickView
        implements OnViewChangedListener
{

    /**
     * Flips to true on the first onFinishInflate, so a second call from the framework after create
     * does not inflate the layout again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public FindContentWithTakePickView_(Context context) {
        super(context);
        initBindings();
    }


    public FindContentWithTakePickView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBindings();
    }

    public static FindContentWithTakePickView create(Context context) {
        FindContentWithTakePickView_ view = new FindContentWithTakePickView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.find_content_view, this);
            viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    /**
     * Installs viewBinder only while the adapter is created, then restores the previous notifier.
     * This limits which registrations attach to this view.
     */
    private void initBindings() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = FindContentAdapter_.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    /**
     * Same as the one-argument create, but the attributes reach LinearLayout's constructor.
     */
    public static FindContentWithTakePickView create(Context context, AttributeSet attrs) {
        FindContentWithTakePickView_ view = new FindContentWithTakePickView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Looks up nine fields by id; any id missing from the layout leaves its field null. A click
     * listener is set only when its view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading));
        commentButton = ((Button) hasViews.findViewById(R.id.find_home_docomment_bt));
        commentLayout = ((RelativeLayout) hasViews.findViewById(R.id.find_comment_view_rl));
        albumButton = ((ImageButton) hasViews.findViewById(R.id.take_pic_from_album_bt));
        commentInput = ((EditText) hasViews.findViewById(R.id.find_home_docomment_et));
        cameraButton = ((ImageButton) hasViews.findViewById(R.id.take_pic_from_camera_bt));
        gridView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_home_list_ptgv));
        tipsView = ((TextView) hasViews.findViewById(R.id.find_home_tips_tv));
        // take_pic_bt is both this field and the id of the toggle handler's @Click in the parent
        // class.
        picButton = ((ImageButton) hasViews.findViewById(R.id.take_pic_bt));
        {
            View view = hasViews.findViewById(R.id.take_pic_from_camera_bt);
            if (view != null) {
                view.setOnClickListener(new CameraClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.take_pic_from_album_bt);
            if (view != null) {
                view.setOnClickListener(new AlbumClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.take_pic_bt);
            if (view != null) {
                view.setOnClickListener(new PicClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_home_docomment_bt);
            if (view != null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }

    }

}
