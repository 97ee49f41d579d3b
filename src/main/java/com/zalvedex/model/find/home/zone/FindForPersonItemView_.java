/*
 * Completes FindForPersonItemView. It inflates find_home_for_person_item into itself, resolves
 * every widget field by id, including todayPublishIcon, and connects the click handlers. The
 * constructor only registers this view with a notifier of its own. The first onFinishInflate
 * inflates the layout and triggers onViewChanged through that notifier. create calls
 * onFinishInflate immediately, so the returned view already has its fields set.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindForPersonItemView_ extends FindForPersonItemView
    implements OnViewChangedListener
{

    /**
     * This keeps repeated onFinishInflate calls from inflating the layout twice or binding the
     * fields again.
     */
    private boolean initialized;
    /**
     * The notifier private to this view. onFinishInflate uses it to reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindForPersonItemView_(Context context) {
        super(context);
        initialized = false;
        init_();
    }

    /**
     * Prefer this over new: without the onFinishInflate call, every widget field stays null.
     */
    public static FindForPersonItemView create(Context context) {
        FindForPersonItemView_ findForPersonItemView = new FindForPersonItemView_(context);
        findForPersonItemView.onFinishInflate();
        return findForPersonItemView;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflating with this as root puts the layout's children inside this LinearLayout.
            inflate(getContext(), R.layout.find_home_for_person_item, this);
            // The ViewFinder gives onViewChanged id lookup over this view's children.
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    /**
     * This swaps in this view's notifier so the static registration targets it, then restores the
     * notifier that was current before.
     */
    private void init_() {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Every field is assigned the child with its id. If the layout lacks an id, that field is
        // null.
        gotoAttentionText = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_goto_attention_tv);
        attentionNum = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_attention_num_tv);
        fansNum = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_fans_num_tv);
        todayLayout = (LinearLayout)hasviews.findViewById(R.id.find_for_zone_today_ll);
        firstLayout = (LinearLayout)hasviews.findViewById(R.id.find_for_persion_zone_first_ll);
        gotoGoodText = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_goto_good_tv);
        publishContent = (TextView)hasviews.findViewById(R.id.find_for_zone_publish_content_tv);
        goodNum = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_good_num_tv);
        gotoFansText = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_goto_fans_tv);
        userName = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_name_tv);
        publishTime = (TextView)hasviews.findViewById(R.id.find_for_zone_publish_time_tv);
        publishIcon = (ImageView)hasviews.findViewById(R.id.find_for_zone_publish_icon_iv);
        publishDate = (TextView)hasviews.findViewById(R.id.find_for_zone_publish_data_tv);
        iconImage = (ImageView)hasviews.findViewById(R.id.find_for_persion_zone_icon_iv);
        contentListLayout = (LinearLayout)hasviews.findViewById(R.id.find_for_zone_content_list_ll);
        // Unlike the info variant, the publish icon is also kept as a field, besides having its
        // click wired below.
        todayPublishIcon = (ImageView)hasviews.findViewById(R.id.find_for_zone_today_publish_iv);
        View view = hasviews.findViewById(R.id.find_for_zone_today_publish_iv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonItemView_.this.todayPublishIcon();
                }
            });
        // Each null-checked lookup wires a tap to the same-named parent handler and skips ids that
        // are absent.
        view = hasviews.findViewById(R.id.find_for_persion_zone_goto_fans_tv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonItemView_.this.gotoFansText();
                }
            });
        view = hasviews.findViewById(R.id.find_for_persion_zone_icon_iv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonItemView_.this.iconImage();
                }
            });
        view = hasviews.findViewById(R.id.find_for_persion_zone_goto_good_tv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonItemView_.this.gotoGoodText();
                }
            });
        view = hasviews.findViewById(R.id.find_for_persion_zone_goto_attention_tv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonItemView_.this.gotoAttentionText();
                }
            });
    }
}
