/*
 * One cell of a friend's zone grid. For position 0, bind fills it as a header with the owner's
 * avatar, counters, sex icon, constellation and a follow or unfollow button. For other positions
 * it shows a feed entry with its times, first image and text. Clicks on the header counters open
 * the praise, fans and attention screens for the owner, and a click on the avatar shows it
 * enlarged in a full-screen popup. A click on the feed area opens the detail screen with the
 * content and the owner. Every handler uses the item set by the latest bind call.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.model.find.home.fansorattention.FindForAttentionActivity;
import com.zalvedex.model.find.home.fansorattention.FindForFansActivity;
import com.zalvedex.model.find.home.mypraise.FindMyPraiseActivity;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EViewGroup(R.layout.find_home_for_friend_item)
public class FindForFriendItemView extends LinearLayout {

	@ViewById
	LinearLayout userInfoLayout;

	@ViewById
	ImageView avatarView;

	@ViewById
	TextView likeCountText;

	@ViewById
	TextView fansCountText;

	@ViewById
	TextView watchCountText;

	@ViewById
	Button followButton;

	@ViewById
	Button unfollowButton;

	@ViewById
	TextView timeUpText;

	@ViewById
	TextView timeDownText;

	@ViewById
	ImageView contentImageView;

	@ViewById
	TextView contentText;

	@ViewById
	ImageView sexIcon;

	@ViewById
	TextView constellationText;

	@ViewById
	LinearLayout feedLayout;

	@ViewById
	ProgressBar progressBar;
	
	@ViewById
	TextView nameText;
	
	@ViewById
	TextView dateText;
	
	@ViewById
	TextView descText;

	/**
	 * The popup and its views are rebuilt on each showBigAvatar call.
	 */
	PopupWindow imagePopup;
	private RelativeLayout popupLayout;
	private ImageView popupImageView;
	/**
	 * The owner data from the last bind. The click handlers read it, so they must not fire before
	 * bind has run.
	 */
	private FindPersionZoneItem item;
	Context context;
	/**
	 * Each view instance has its own queue, used by the follow and unfollow requests.
	 */
	ZalveDexRequestQueque requestQueue;

	public FindForFriendItemView(Context context) {
		super(context);
		this.context = context;

		requestQueue = new ZalveDexRequestQueque(context);
	}

	@org.androidannotations.annotations.Click
	void onPraiseClick() {
		Intent intent = new Intent();
		// Opens the praise list with type "5" and the owner's id as friendId.
		intent.putExtra("type", "5");
		intent.putExtra("friendId", item.getUserId());
		intent.setClass(context, FindMyPraiseActivity.class);
		context.startActivity(intent);
	}

	@org.androidannotations.annotations.Click
	void onFansClick() {
		Intent intent = new Intent();
		intent.putExtra("userId", item.getUserId());
		intent.setClass(context, FindForFansActivity.class);
		context.startActivity(intent);
	}

	@org.androidannotations.annotations.Click
	void onAttentionClick() {
		Intent intent = new Intent();
		intent.putExtra("userId", item.getUserId());
		intent.setClass(context, FindForAttentionActivity.class);
		context.startActivity(intent);
	}

	@org.androidannotations.annotations.Click
	void showBigAvatar() {
		// Inflated through the application context, with no parent.
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View menuView = layoutInflater.inflate(
				R.layout.friend_zone_title_big_icon, null);

		popupLayout = (RelativeLayout) menuView
				.findViewById(R.id.friend_zone_title_dialog_rl);
		popupImageView = (ImageView) menuView
				.findViewById(R.id.friend_zone_title_dialog_big_icon_iv);// 大图标的图片
		Logger.debug("test", "_findPersionZoneItem.getImgUrl()::"
				+ item.getImgUrl());
		// The full-size URL is the image server followed by "?img=" and the item's image URL,
		// unlike the 100 by 100 sized URL used in bind.
		ImageLoader.displayImage(ImageUtils.getImageServer() + "?img="
				+ item.getImgUrl(), popupImageView,
				context);
		// A full-screen popup, focusable and outside-touchable. A background drawable is set
		// because some platform versions dismiss on an outside touch only when one is present.
		imagePopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		imagePopup.setFocusable(true);
		imagePopup.setOutsideTouchable(true);
		imagePopup.setAnimationStyle(R.style.friend_title_dialog);
		imagePopup.update();
		imagePopup.setBackgroundDrawable(new BitmapDrawable());
		// Centered on the window that contains avatarView, shifted down by 10 pixels.
		imagePopup.showAtLocation(avatarView, Gravity.CENTER, 0, 10);

		// Tapping anywhere on the popup's root layout closes it.
		popupLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imagePopup.dismiss();
			}
		});
	}

	public void bind(final FindPersionZoneItemContent content,
			final FindPersionZoneItem item, int position) {

		this.item = item;
		// Position 0 is the header and every other position is a feed entry. Cells may be reused,
		// so each branch sets the visibility of both layouts.
		if (position == 0) {
			userInfoLayout.setVisibility(View.VISIBLE);
			// The avatar is requested at 100 by 100 through getSizedImageUrl.
			ImageLoader.displayImage(
					ImageUtils.getSizedImageUrl(context, item.getImgUrl(), 100, 100),
					avatarView, context);
			likeCountText.setText(item.getLinkNum());
			fansCountText.setText(item.getFansNum());
			watchCountText.setText(item.getWatchNum());
			feedLayout.setVisibility(View.GONE);
			// getSex must hold decimal text, because Integer.parseInt throws otherwise. Values
			// other than 1, 2 and 3 leave the icon's previous background.
			switch (Integer.parseInt(item.getSex())) {
			case 1:
				sexIcon.setBackgroundResource(R.drawable.find_sex_icon_man);
				break;

			case 2:
				sexIcon.setBackgroundResource(R.drawable.find_sex_icon_woman);
				break;

			case 3:
				sexIcon.setBackgroundResource(R.drawable.find_sex_icon_secret);
				break;
			}
			constellationText.setText(item.getConstellation());
			// A value of "0" shows the follow button; any other value shows the unfollow button.
			if (item.getIsWatch().equals("0")) {
				followButton.setVisibility(View.VISIBLE);
				unfollowButton.setVisibility(View.GONE);
			} else {
				followButton.setVisibility(View.GONE);
				unfollowButton.setVisibility(View.VISIBLE);
			}

			// The listeners are set again on each header bind, replacing earlier ones, so they act
			// on this bind's item.
			followButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					requestQueue.add(FindRequests
							.followPerson(item.getUserId(),
									new Listener<String>() {

										@Override
										public void onResponse(
												String response) {
											// On success, the server's response text is shown and
											// the two buttons swap; on failure they stay as they
											// are.
											ToastUtils.show(context,
													response);
											followButton
													.setVisibility(View.GONE);
											unfollowButton
													.setVisibility(View.VISIBLE);
										}
									}, new ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError error) {
											ToastUtils.show(context,
													"操作失败！");
										}
									}));
				}
			});
			unfollowButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					requestQueue.add(FindRequests
							.cancelAttention(item.getUserId(),
									new Listener<String>() {

										@Override
										public void onResponse(
												String response) {
											ToastUtils.show(context,
													response);
											followButton
													.setVisibility(View.VISIBLE);
											unfollowButton
													.setVisibility(View.GONE);
										}
									}, new ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError error) {
											ToastUtils.show(context,
													"操作失败！");
										}
									}));
				}
			});
		} else {
			userInfoLayout.setVisibility(View.GONE);
			feedLayout.setVisibility(View.VISIBLE);
			timeUpText.setText(content.getTimeUp());
			timeDownText.setText(content.getTimeDown());
			// Only the first image is shown. With an empty list the image view is cleared.
			if (content.getContentImg().size() != 0) {
				ImageLoader.displayImage(
						ImageUtils.getSizedImageUrl(
								context,
								content.getContentImg().get(0).getImgUrl(), 100,
								100), contentImageView, context);
			} else {
				contentImageView.setImageDrawable(null);
			}

			contentText.setText(content.getContent());
		}
		// Set for every position, including the header, where feedLayout is hidden.
		feedLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Both objects travel as intent extras to FindPersionZoneDetailActivity.
				intent.putExtra("content", content);
				intent.putExtra("item", item);

				intent.setClass(context, FindPersionZoneDetailActivity.class);
				context.startActivity(intent);

			}
		});

	}

}
