/*
 * One cell of the nearby-people grid. The constructor keeps the context and creates a request
 * queue for this view. bind fills the avatar, name, distance, sex icon and constellation from a
 * FindNearpeopleItem. It then shows either the follow or the cancel-follow button and hands the
 * item to the click listener classes.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.FindNearpeopleItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_home_for_nearpeople_item)
public class FindHomeNearPeopleItemView extends LinearLayout {
	public FindHomeNearPeopleItemView(Context context) {
		super(context);
		this.context = context;
		// Each item view creates its own queue rather than sharing the fragment's queue.
		requestQueue = new ZalveDexRequestQueque(this.context);
	}

	@ViewById
	ImageView avatarView;
	@ViewById
	TextView nameView;
	@ViewById
	TextView distanceView;
	@ViewById
	TextView constellationView;
	@ViewById
	ImageView sexIconView;
	@ViewById
	Button attentionButton;
	@ViewById
	Button cancelAttentionButton;
	@ViewById
	ProgressBar progressBar;

	Context context;

	ZalveDexRequestQueque requestQueue;

	public void bind(final FindNearpeopleItem item) {
		// The image URL is sized for 100 by 100 before it is handed to ImageLoader.
		ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, item.getImgUrl(), 100, 100), avatarView, context);
		nameView.setText(item.getUserName());
		distanceView.setText(item.getDistance());
		// The sex field must be a numeric string, or parseInt throws NumberFormatException; values
		// other than 1, 2 or 3 leave the icon's background unchanged.
		switch (Integer.parseInt(item.getSex())) {
		case 1:
			sexIconView.setBackgroundResource(R.drawable.find_sex_icon_man);
			break;
		case 2:
			sexIconView.setBackgroundResource(R.drawable.find_sex_icon_woman);
			break;
		case 3:
			sexIconView.setBackgroundResource(R.drawable.find_sex_icon_secret);
			break;
		}
		constellationView.setText(item.getConstellation());
		// Exactly "0" shows the follow button; any other value shows the cancel button instead.
		if (item.getIsAttention().equals("0")) {
			attentionButton.setVisibility(View.VISIBLE);
			cancelAttentionButton.setVisibility(View.GONE);
		} else {
			attentionButton.setVisibility(View.GONE);
			cancelAttentionButton.setVisibility(View.VISIBLE);
		}
		// Listeners are replaced on every bind, so each click acts on the item most recently
		// bound.
		attentionButton.setOnClickListener(new AttentionClickListener(this, item));
		cancelAttentionButton.setOnClickListener(new CancelAttentionClickListener(this, item));
	}
}
