/*
 * Holds one row of the fans grid. bind loads a resized avatar, sets the name, shows one of two
 * buttons depending on the item's code, and gives each button a click listener tied to the bound
 * item.
 */
package com.zalvedex.model.find.home.fansorattention;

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
import com.zalvedex.vo.FindMyFansItem;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EViewGroup(R.layout.find_for_fans_attention_item)
public class FindForFansItemView extends LinearLayout {

	@ViewById
	ImageView avatarView;

	@ViewById
	TextView nameView;

	@ViewById
	Button noAttentionButton;

	@ViewById
	Button attentionButton;

	@ViewById
	ProgressBar progressBar;

	Context context;

	ZalveDexRequestQueque requestQueue;

	public FindForFansItemView(Context context) {
		super(context);
		this.context = context;
		requestQueue = new ZalveDexRequestQueque(context);
	}

	public void bind(final FindMyFansItem item) {
		// ImageUtils is asked for the image URL sized 56 by 56, rather than the raw URL being
		// used.
		ImageLoader.displayImage(
				ImageUtils.getSizedImageUrl(context, item.getImgUrl(), 56, 56),
				avatarView, context);

		nameView.setText(item.getUserName());

		// getCode() must not be null, since equals is called on it. A code of "0" shows only
		// noAttentionButton; any other value shows only attentionButton.
		if (item.getCode().equals("0")) {
			noAttentionButton.setVisibility(View.VISIBLE);
			attentionButton.setVisibility(View.GONE);
		} else {
			noAttentionButton.setVisibility(View.GONE);
			attentionButton.setVisibility(View.VISIBLE);
		}

		// Both listeners are replaced on every bind, so a recycled row acts on its current item. A
		// button that is GONE cannot be clicked, so the visibility above decides which listener
		// can fire.
		noAttentionButton.setOnClickListener(new FansNoAttentionClickListener(this, item));

		attentionButton.setOnClickListener(new FansAttentionClickListener(this, item));

	}
}
