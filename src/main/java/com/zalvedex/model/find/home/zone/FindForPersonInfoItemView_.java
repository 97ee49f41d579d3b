/*
 * Completes FindForPersonInfoItemView. It inflates find_home_for_person_info_item into itself,
 * then looks up each widget field by id and binds the click handlers. The constructor only
 * registers this view with its own OnViewChangedNotifier. The inflation happens once, in
 * onFinishInflate, which then calls notifyViewChanged and so reaches onViewChanged. create calls
 * onFinishInflate at once, so every field is set before the view is returned.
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

public final class FindForPersonInfoItemView_ extends FindForPersonInfoItemView
    implements OnViewChangedListener
{

    /**
     * This guards against a second inflation and field lookup if onFinishInflate is called again.
     */
    private boolean initialized;
    /**
     * This notifier holds this view as its listener and is what onFinishInflate fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindForPersonInfoItemView_(Context context) {
        super(context);
        initialized = false;
        init_();
    }

    /**
     * Use this instead of the constructor alone, which leaves all widget fields null until
     * onFinishInflate runs.
     */
    public static FindForPersonInfoItemView create(Context context) {
        FindForPersonInfoItemView_ findForPersonInfoItemView = new FindForPersonInfoItemView_(context);
        findForPersonInfoItemView.onFinishInflate();
        return findForPersonInfoItemView;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Passing this as root adds the layout's children directly to this LinearLayout.
            inflate(getContext(), R.layout.find_home_for_person_info_item, this);
            // ViewFinder wraps this view so that onViewChanged can find the children by id.
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        // The super call runs on every call, including calls after the first.
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current only for the static register call, which adds this
        // view to it. The previous notifier is then put back.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each field takes the child with the matching id. An id that is absent from the layout
        // leaves its field null.
        todayLayout = (LinearLayout)hasviews.findViewById(R.id.find_for_zone_today_ll);
        publishIcon = (ImageView)hasviews.findViewById(R.id.find_for_zone_publish_icon_iv);
        publishTime = (TextView)hasviews.findViewById(R.id.find_for_zone_publish_time_tv);
        gotoAttentionText = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_goto_attention_tv);
        iconImage = (ImageView)hasviews.findViewById(R.id.find_for_persion_zone_icon_iv);
        fansNum = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_fans_num_tv);
        gotoFansText = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_goto_fans_tv);
        attentionNum = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_attention_num_tv);
        constellation = (TextView)hasviews.findViewById(R.id.fond_for_persion_zone_constellation_tv);
        goodNum = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_good_num_tv);
        firstLayout = (LinearLayout)hasviews.findViewById(R.id.find_for_persion_zone_first_ll);
        sexIcon = (ImageView)hasviews.findViewById(R.id.fond_for_persion_zone_sex_iv);
        publishDate = (TextView)hasviews.findViewById(R.id.find_for_zone_publish_data_tv);
        publishContent = (TextView)hasviews.findViewById(R.id.find_for_zone_publish_content_tv);
        contentListLayout = (LinearLayout)hasviews.findViewById(R.id.find_for_zone_content_list_ll);
        gotoGoodText = (TextView)hasviews.findViewById(R.id.find_for_persion_zone_goto_good_tv);
        // The publish icon has no field in this class. Only its click is wired, and the null check
        // skips wiring when the id is absent.
        View view = hasviews.findViewById(R.id.find_for_zone_today_publish_iv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonInfoItemView_.this.todayPublishIcon();
                }
            });
        // The praise, fans, avatar and follow taps each forward to the same-named handler in the
        // parent class.
        view = hasviews.findViewById(R.id.find_for_persion_zone_goto_good_tv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonInfoItemView_.this.gotoGoodText();
                }
            });
        view = hasviews.findViewById(R.id.find_for_persion_zone_goto_fans_tv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonInfoItemView_.this.gotoFansText();
                }
            });
        view = hasviews.findViewById(R.id.find_for_persion_zone_icon_iv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonInfoItemView_.this.iconImage();
                }
            });
        view = hasviews.findViewById(R.id.find_for_persion_zone_goto_attention_tv);
        if (view != null)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindForPersonInfoItemView_.this.gotoAttentionText();
                }
            });
    }
}
