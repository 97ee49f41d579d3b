/*
 * Inflates the item layout into itself and wires its annotated fields and clicks. The constructor
 * registers the view with its private notifier. build then calls onFinishInflate directly, which
 * inflates the layout once and fires the notifier. onViewChanged looks up every child view by id
 * and attaches the icon, fans, attention and praise click listeners. Instances should come from
 * build, since the constructor alone leaves the fields unbound.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearPeopleZoneItemView_
    extends NearPeopleZoneItemView
    implements OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and bound once, so a second call to onFinishInflate only runs
     * the superclass step.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public NearPeopleZoneItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static NearPeopleZoneItemView build(Context context) {
        NearPeopleZoneItemView_ instance = new NearPeopleZoneItemView_(context);
        // The fields stay null until this call, since the constructor only registers the listener.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.find_home_for_nearpeople_zone_item, this);
            // The notifier receives a ViewFinder built over this view as the source for
            // onViewChanged's lookups.
            viewHolder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // Swapping in this view's notifier just for the registration makes onViewChanged listen to
        // viewHolder only; the previous notifier is restored so registrations elsewhere are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        attentionNumText = ((TextView) hasViews.findViewById(R.id.find_for_nearpeople_zone_attention_num_tv));
        publishIconView = ((ImageView) hasViews.findViewById(R.id.find_for_zone_publish_icon_iv));
        firstLayout = ((LinearLayout) hasViews.findViewById(R.id.find_for_nearpeople_zone_first_ll));
        goodText = ((TextView) hasViews.findViewById(R.id.find_for_nearpeople_zone_goto_good_tv));
        fansText = ((TextView) hasViews.findViewById(R.id.find_for_nearpeople_zone_goto_fans_tv));
        noAttentionButton = ((Button) hasViews.findViewById(R.id.find_for_nearpeople_zone_no_attention_bt));
        publishContentText = ((TextView) hasViews.findViewById(R.id.find_for_zone_publish_content_tv));
        attentionButton = ((Button) hasViews.findViewById(R.id.find_for_nearpeople_zone_attention_bt));
        attentionText = ((TextView) hasViews.findViewById(R.id.find_for_nearpeople_zone_goto_attention_tv));
        publishDataText = ((TextView) hasViews.findViewById(R.id.find_for_zone_publish_data_tv));
        commentLayout = ((LinearLayout) hasViews.findViewById(R.id.find_for_nearpeople_zone_comment_ll));
        sexView = ((ImageView) hasViews.findViewById(R.id.find_nearpeople_zone_sex_iv));
        iconView = ((ImageView) hasViews.findViewById(R.id.find_for_nearpeople_zone_icon_iv));
        goodNumText = ((TextView) hasViews.findViewById(R.id.find_for_nearpeople_zone_good_num_tv));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.find_for_nearpeople_zone_attention_pb));
        fansNumText = ((TextView) hasViews.findViewById(R.id.find_for_nearpeople_zone_fans_num_tv));
        publishTimeText = ((TextView) hasViews.findViewById(R.id.find_for_zone_publish_time_tv));
        {
            // The null checks let the same binding run against a layout without one of these
            // views, leaving that click unattached.
            View view = hasViews.findViewById(R.id.find_for_nearpeople_zone_icon_iv);
            if (view!= null) {
                view.setOnClickListener(new BigIconClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_for_nearpeople_zone_goto_fans_tv);
            if (view!= null) {
                view.setOnClickListener(new FansClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_for_nearpeople_zone_goto_attention_tv);
            if (view!= null) {
                view.setOnClickListener(new AttentionListClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_for_nearpeople_zone_goto_good_tv);
            if (view!= null) {
                view.setOnClickListener(new PraiseClickListener(this));
            }
        }
    }

}
