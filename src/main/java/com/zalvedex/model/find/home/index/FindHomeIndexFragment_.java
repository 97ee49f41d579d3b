/*
 * Binds FindHomeIndexFragment to its layout and wires its click handlers; newInstance and builder
 * both return this subclass. The lifecycle order is fixed. onCreate installs the fragment's own
 * notifier while init_ registers this fragment and fetches the LocationService_ instance, then
 * restores the previous notifier. onCreateView keeps the root view so findViewById can search it,
 * and onViewCreated fires the notifier, which calls onViewChanged. onViewChanged looks up each
 * annotated view and attaches one click listener per tappable id, and only then calls init, so
 * init and the requests it starts see bound views.
 */
package com.zalvedex.model.find.home.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingGridView;
import com.zalvedex.mtools.view.ScrollForeverTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeIndexFragment_
    extends FindHomeIndexFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null until then, and findViewById relies on that.
     */
    private View contentView_;
    /**
     * Per-instance notifier; the listener registered in init_ lands here because onCreate makes it
     * the current notifier while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindHomeIndexFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one;
        // registerOnViewChangedListener in init_ targets whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so locationService is set before the base onCreate
        // creates requestQueue.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of failing when called before the view exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the base class supplies no view. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.find_home_index_activity, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is available here because a fragment's onCreate runs after it is attached.
        locationService = LocationService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment now that the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Alternative to newInstance; the built fragment carries an empty argument Bundle.
     */
    public static FindHomeIndexFragment_.FragmentBuilder_ builder() {
        return new FindHomeIndexFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id maps to that view type: a mismatch throws ClassCastException
        // here, and an id missing from the layout leaves the field null.
        cultureIcon = ((ImageView) hasViews.findViewById(R.id.find_home_index_culb_title_activity_iv));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.find_home_index_right_ib));
        nearPeopleLayout = ((RelativeLayout) hasViews.findViewById(R.id.find_home_index_near_people_rl));
        channelGrid = ((InsideScrollingGridView) hasViews.findViewById(R.id.find_chanel_type_isgv));
        eatLayout = ((RelativeLayout) hasViews.findViewById(R.id.find_home_index_eat_rl));
        winnersText = ((ScrollForeverTextView) hasViews.findViewById(R.id.find_home_index_culb_winners_tv));
        cultureLayout = ((RelativeLayout) hasViews.findViewById(R.id.find_home_index_culb_rl));
        backButton = ((Button) hasViews.findViewById(R.id.find_home_index_left_bt));
        shakeLayout = ((RelativeLayout) hasViews.findViewById(R.id.find_home_index_shake_rl));
        {
            // A listener is attached only when its id is present, so a layout without that view
            // silently drops the handler.
            View view = hasViews.findViewById(R.id.find_home_index_culb_rl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        cultureLayout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_home_index_culb_title_activity_iv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        cultureIcon();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_home_index_right_ib);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        rightButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_home_index_near_people_rl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        nearPeopleLayout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_home_index_shake_rl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shakeLayout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_home_index_left_bt);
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
        {
            View view = hasViews.findViewById(R.id.find_home_index_eat_rl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        eatLayout();
                    }

                }
                );
            }
        }
        // init runs last, so channelGrid and the other fields are set before it reads them and
        // starts loadChannels.
        init();
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * The builder has no setters, so the arguments passed here are always the empty Bundle
         * from its constructor.
         */
        public FindHomeIndexFragment build() {
            FindHomeIndexFragment_ fragment_ = new FindHomeIndexFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
