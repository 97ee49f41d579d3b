/*
 * Holds one row of the following grid. bind shows the user's avatar and name, resets the buttons
 * so the follow button is visible and the other one hidden, and gives the follow button a click
 * listener for the bound item.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.FindMyFansItem;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EViewGroup(R.layout.find_for_fans_attention_item)
public class FindForAttentionItemView extends LinearLayout {

	@ViewById
	ImageView avatarView;

	@ViewById
	TextView nameView;

	@ViewById
	Button noAttentionButton;

	@ViewById
	Button attentionButton;

	AttentionItemListener listener;

	Context context;

	ZalveDexRequestQueque requestQueue;

	/**
	 * The view fields stay null until the subclass inflates the row layout, so bind must not be
	 * called before that.
	 */
	public FindForAttentionItemView(Context context) {
		super(context);
		this.context = context;
		requestQueue = new ZalveDexRequestQueque(context);
	}

	public void setListener(AttentionItemListener listener) {
		this.listener = listener;
	}

	// 绑定信息
	public void bind(final FindMyFansItem item) {
		ImageLoader.displayImage(item.getImgUrl(), avatarView, context);
		nameView.setText(item.getUserName());

		// 一开始设置的时候为不显示
		noAttentionButton.setVisibility(View.GONE);
		// Both visibilities are set on every bind, so a reused row never keeps the button state of
		// its previous item.
		attentionButton.setVisibility(View.VISIBLE);

		// A new listener is set on every bind, so a reused row acts on the current item.
		attentionButton.setOnClickListener(new AttentionItemClickListener(this, item));
	}
}
