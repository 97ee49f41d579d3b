/*
 * Carries out the wiring that the annotations on FindContentWithNoTakePickView declare. Each
 * constructor creates the adapter and registers for view binding. onFinishInflate then inflates
 * the layout into this view and fills the view fields and the comment button's click listener.
 * Code that builds the view directly should use create, which runs onFinishInflate at once.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindContentWithNoTakePickView_
        extends FindContentWithNoTakePickView
        implements OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, since create calls onFinishInflate directly and
     * the framework can call it again after XML inflation.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public FindContentWithNoTakePickView_(Context context) {
        super(context);
        initBindings();
    }


    public FindContentWithNoTakePickView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBindings();
    }

    public static FindContentWithNoTakePickView create(Context context) {
        FindContentWithNoTakePickView_ view = new FindContentWithNoTakePickView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if ( ! injected ) {
            injected = true;
            inflate(getContext(), R.layout.find_nocontent_view, this);
            viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    /**
     * Installs this view's notifier while the adapter is built, so registrations made in that
     * window attach to viewBinder. The previous notifier is then restored so other objects are
     * unaffected.
     */
    private void initBindings() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = FindContentAdapter_.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    public static FindContentWithNoTakePickView create(Context context, AttributeSet attrs) {
        FindContentWithNoTakePickView_ view = new FindContentWithNoTakePickView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Runs once, inside onFinishInflate after inflation; before that every view field is null. An
     * id missing from the layout leaves its field null, and the click binding is skipped if the
     * button is absent.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_home_list_ptgv));
        tipsView = ((TextView) hasViews.findViewById(R.id.find_home_tips_tv));
        commentLayout = ((RelativeLayout) hasViews.findViewById(R.id.find_comment_view_rl));
        commentInput = ((EditText) hasViews.findViewById(R.id.find_home_docomment_et));
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading));
        commentButton = ((Button) hasViews.findViewById(R.id.find_home_docomment_bt));
        {
            View view = hasViews.findViewById(R.id.find_home_docomment_bt);
            if (view != null) {
                view.setOnClickListener(new CommentClickListener(this));
            }
        }
    }


}
