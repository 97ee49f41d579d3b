/*
 * Binds the sign-in fragment's views and clicks through the annotations view-notifier protocol.
 * onCreate makes this instance's notifier current, registers itself as a listener, obtains the
 * calendar bean, runs the superclass onCreate, then restores the earlier notifier. onCreateView
 * keeps the superclass view or inflates the page layout. onViewCreated then fires the notifier,
 * which calls onViewChanged to assign each view field by id, attach the click listeners and
 * finally run initAfterViews. findViewById searches only the stored root view. The nested builder
 * creates instances with an argument bundle.
 */
package com.zalvedex.model.home.recreation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.SwitchButton;

public final class HomeSiginInFragment_ extends HomeSiginInFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Set in onCreateView; before that, findViewById returns null for every id.
     */
    private View rootView;
    /**
     * This fragment's own notifier. onViewCreated fires it, and that is how onViewChanged gets
     * called.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 注册视图回调，完成后恢复之前的通知器
        org.androidannotations.api.view.OnViewChangedNotifier previousViewFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        // Runs while viewFinder is the current notifier, so the listener registered inside
        // setupCalendar lands on this fragment's notifier.
        setupCalendar(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so registrations made elsewhere
        // afterwards do not attach to this fragment.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public View findViewById(int id) {
        // Lookups are limited to this fragment's root view. Before onCreateView, or if no view
        // exists, the result is null, and the fields bound from it stay null.
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes precedence. Only when it returns null is the
        // page layout inflated, with attachToRoot false so the container is not attached here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_recreation_sigin_in, container, false);
        }
        return rootView;
    }

    private void setupCalendar(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Obtains the calendar bean from its factory with the hosting activity, during onCreate
        // and before any view exists.
        calendarView = com.zalvedex.mtools.view.calendarview.CalendarViewFactory.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the superclass call. By then onCreateView has set rootView, so the
        // lookups in onViewChanged can find the views.
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Gives a builder that creates a new fragment with an argument bundle attached.
     */
    public static HomeSiginInFragmentBuilder builder() {
        return new HomeSiginInFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each lookup is cast to the field's declared type. An id missing from the layout leaves
        // the field null, and a view of a different type throws ClassCastException.
        this.infoLineImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_info_line_iv));
        this.checkButton = ((Button) finder.findViewById(R.id.home_recreation_sigin_in_check_bt));
        this.praiseText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_dianzan_tv));
        this.findLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_find_rl));
        this.publishText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_fabu_tv));
        this.inviteText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_yaoqing_tv));
        this.loadingLayout = ((LinearLayout) finder.findViewById(R.id.loading));
        this.inviteLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_yaoqing_rl));
        this.findLineImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_find_line_iv));
        this.continuousNumText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_continuous_num_tv));
        this.publishLineImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_fabu_line_iv));
        this.firstGoodsLayout = ((LinearLayout) finder.findViewById(R.id.home_recreation_sigin_in_frist_point_goods_ll));
        this.scoreExplainLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_score_explain_rl));
        this.infoLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_info_rl));
        this.promptText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_prompt_tv));
        this.followLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_guanzhu_rl));
        this.checkNumText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_check_num_tv));
        this.commentText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_comment_tv));
        this.findText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_find_tv));
        this.backButton = ((Button) finder.findViewById(R.id.home_recreation_sigin_in_back_bt));
        this.praiseLineImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_dianzan_line_iv));
        this.secondGoodsImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_two_point_goods_iv));
        this.thirdGoodsImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_three_point_goods_iv));
        this.praiseLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_dianzan_rl));
        this.commentLineImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_comment_line_iv));
        this.commentLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_comment_rl));
        this.thirdGoodsLayout = ((LinearLayout) finder.findViewById(R.id.home_recreation_sigin_in_three_point_goods_ll));
        this.checkDataText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_check_data_tv));
        this.followText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_guanzhu_tv));
        this.remindSwitch = ((SwitchButton) finder.findViewById(R.id.home_recreation_sigin_in_is_remind_sb));
        this.userPointText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_user_point_tv));
        this.publishLayout = ((RelativeLayout) finder.findViewById(R.id.home_recreation_sigin_in_fabu_rl));
        this.calendarGrid = ((NoScrollGridView) finder.findViewById(R.id.home_recreation_sigin_in_calendar_gv));
        this.firstGoodsImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_frist_point_goods_iv));
        this.secondGoodsLayout = ((LinearLayout) finder.findViewById(R.id.home_recreation_sigin_in_two_point_goods_ll));
        this.infoText = ((TextView) finder.findViewById(R.id.home_recreation_sigin_in_info_tv));
        this.inviteLineImage = ((ImageView) finder.findViewById(R.id.home_recreation_sigin_in_yaoqing_line_iv));
        {
            // Every click block checks for null first, so an absent view simply gets no listener
            // instead of raising an exception. Each listener is given this fragment.
            View view = finder.findViewById(R.id.home_recreation_sigin_in_fabu_rl);
            if (view != null) {
                view.setOnClickListener(new PublishClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_dianzan_rl);
            if (view != null) {
                view.setOnClickListener(new PraiseClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_frist_point_goods_iv);
            if (view != null) {
                view.setOnClickListener(new FirstGoodsClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_comment_rl);
            if (view != null) {
                view.setOnClickListener(new CommentClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_yaoqing_rl);
            if (view != null) {
                view.setOnClickListener(new InviteClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_score_explain_rl);
            if (view != null) {
                view.setOnClickListener(new ScoreExplainClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_info_rl);
            if (view != null) {
                view.setOnClickListener(new InfoClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_two_point_goods_iv);
            if (view != null) {
                view.setOnClickListener(new SecondGoodsClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_check_bt);
            if (view != null) {
                view.setOnClickListener(new CheckClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_guanzhu_rl);
            if (view != null) {
                view.setOnClickListener(new FollowClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_find_rl);
            if (view != null) {
                view.setOnClickListener(new FindClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_back_bt);
            if (view != null) {
                view.setOnClickListener(new BackClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_user_point_tv);
            if (view != null) {
                view.setOnClickListener(new UserPointClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.home_recreation_sigin_in_three_point_goods_iv);
            if (view != null) {
                view.setOnClickListener(new ThirdGoodsClickListener(this));
            }
        }
        // Must stay last, because it reads loadingLayout, calendarGrid, remindSwitch and the
        // goods layouts assigned above.
        initAfterViews();
    }

    /**
     * Holds one argument bundle that starts empty. No shown method adds to it, so built fragments
     * carry empty arguments.
     */
    public static class HomeSiginInFragmentBuilder {

        private Bundle arguments;

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private HomeSiginInFragmentBuilder() {
            arguments = new Bundle();
        }

        /**
         * Creates a new fragment on each call but passes the same Bundle object every time, so
         * fragments from one builder share their arguments.
         */
        public HomeSiginInFragment build() {
            HomeSiginInFragment_ fragment = new HomeSiginInFragment_();
            fragment.setArguments(arguments);
            return fragment;
        }

    }

}
