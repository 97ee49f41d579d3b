/*
 * Binds FindForMessageFragment to its layout; newInstance and builder both return this subclass.
 * onCreate installs this fragment's notifier while init_ registers the fragment and fetches the
 * MessageService_ instance, then restores the previous notifier. onViewCreated fires the notifier.
 * onViewChanged then attaches the clear and back click listeners and looks up the grid, the
 * loading panel and the tips text. It calls init last, because init depends on those three fields.
 */
package com.zalvedex.model.find.home.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindForMessageFragment_
    extends FindForMessageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Null before onCreateView, which makes findViewById return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindForMessageFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so messageService is set before the base onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if ((contentView_) == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only when the base class supplies no view, and does not attach to the
        // container, since the fragment manager does that.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.find_for_message_activity, container, false);
        }
        return contentView_;
    }

    public static FindForMessageFragment_.FragmentBuilder_ builder() {
        return new FindForMessageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            View view = hasViews.findViewById(R.id.find_for_message_right_bt);
            // Listeners are set only for ids present in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clearButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_for_message_left_bt);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        backButton();
                    }

                }
                );
            }
        }
        // These three fields are assigned before init, which uses messageGrid for the refresh
        // listener and the loading views for the first page.
        messageGrid = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_for_message_comment_pullToRefreshView));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
        tipsText = ((TextView) hasViews.findViewById(R.id.find_for_message_tips_tv));
        init();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        messageService = MessageService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public FindForMessageFragment build() {
            FindForMessageFragment_ fragment_ = new FindForMessageFragment_();
            // Builder arguments are an empty Bundle, whereas FindForMessageActivity sets its own
            // userId arguments on a newInstance fragment.
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
