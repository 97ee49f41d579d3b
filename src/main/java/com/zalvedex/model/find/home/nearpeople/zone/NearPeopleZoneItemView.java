/*
 * Renders one cell of the zone grid. Position 0 shows the owner's profile header with the icon,
 * the praise, fans and attention counts, and a follow or unfollow button. Every other position
 * shows one post's date, time, first image and text. bind stores the owner in item, which the
 * click handlers for the praise, fans and attention screens and the enlarged-icon popup read, so
 * bind must run before any of them fire. Click listeners are recreated on each bind because bind
 * may be called again with another owner or post.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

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

import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.model.find.home.fansorattention.FindForAttentionActivity;
import com.zalvedex.model.find.home.fansorattention.FindForFansActivity;
import com.zalvedex.model.find.home.mypraise.FindMyPraiseActivity;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_home_for_nearpeople_zone_item)
/**
 * @Description 相邻个人空间itemView
 */
public class NearPeopleZoneItemView extends LinearLayout {

	@ViewById
	LinearLayout firstLayout;
	@ViewById
	ImageView iconView;
	@ViewById
	TextView goodNumText;
	@ViewById
	TextView fansNumText;
	@ViewById
	TextView attentionNumText;
	@ViewById
	ImageView sexView;
	@ViewById
	Button noAttentionButton;
	@ViewById
	Button attentionButton;
	@ViewById
	TextView publishDataText;
	@ViewById
	TextView publishTimeText;
	@ViewById
	ImageView publishIconView;
	@ViewById
	TextView publishContentText;
	@ViewById
	LinearLayout commentLayout;
	@ViewById
	ProgressBar progressBar;
	@ViewById
	TextView goodText;
	@ViewById
	TextView fansText;
	@ViewById
	TextView attentionText;

	/**
	 * Popup showing the enlarged profile icon; replaced on each showBigIcon call.
	 */
	PopupWindow popup;
	Context context;
	private RelativeLayout dialogLayout;
	private ImageView dialogIcon;
	/**
	 * One request queue per item view, created in the constructor with the view's context.
	 */
	ZalveDexRequestQueque requestQueue;
	private FindPersionZoneItem item;

	public NearPeopleZoneItemView(Context context) {
		super(context);
		this.context = context;
		requestQueue = new ZalveDexRequestQueque(context);
	}

	@Click
	void onPraiseClick() {
		Intent intent = new Intent();
		intent.putExtra("type", "5");
		// The praise screen takes "type" and "friendId", while the fans and attention screens
		// take "userId".
		intent.putExtra("friendId", item.getUserId());
		intent.setClass(context, FindMyPraiseActivity.class);
		context.startActivity(intent);
	}

	@Click
	void onFansClick() {
		Intent intent = new Intent();
		intent.putExtra("userId", item.getUserId());
		intent.setClass(context, FindForFansActivity.class);
		context.startActivity(intent);
	}

	@Click
	void onAttentionClick() {
		Intent intent = new Intent();
		intent.putExtra("userId", item.getUserId());
		intent.setClass(context, FindForAttentionActivity.class);
		context.startActivity(intent);
	}

	@Click
	void showBigIcon() {
		// The popup layout is inflated through the application context with no parent, so its
		// full-screen size comes from the PopupWindow's own size arguments rather than the
		// layout's root params.
		View view = ((LayoutInflater) context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.friend_zone_title_big_icon, null);
		dialogLayout = (RelativeLayout) view
				.findViewById(R.id.friend_zone_title_dialog_rl);
		dialogIcon = (ImageView) view
				.findViewById(R.id.friend_zone_title_dialog_big_icon_iv);
		Logger.debug("test", "_findPersionZoneItem.getImgUrl()::" + item.getImgUrl());
		// Unlike the header and post thumbnails, which request a 100 by 100 sized url, the popup
		// asks the image server with the img query parameter set to the item's url.
		ImageLoader.displayImage(ImageUtils.getImageServer() + "?img="
				+ item.getImgUrl(), dialogIcon, context);
		popup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setAnimationStyle(R.style.friend_title_dialog);
		popup.update();
		// The empty BitmapDrawable background lets the focusable, outside-touchable popup dismiss
		// on an outside touch on older platform versions.
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Centered in the window that holds iconView, shifted 10 pixels down.
		popup.showAtLocation(iconView, Gravity.CENTER, 0, 10);
		dialogLayout.setOnClickListener(new BigIconCloseListener(this));
	}

	// index 0 shows the user's profile header, other indexes show a post
	public void bind(FindPersionZoneItemContent content,
			FindPersionZoneItem owner, int position) {
		item = owner;
		if (position == 0) {
			firstLayout.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					owner.getImgUrl(), 100, 100), iconView,
					context);
			goodNumText.setText(owner.getLinkNum());
			fansNumText.setText(owner.getFansNum());
			attentionNumText.setText(owner.getWatchNum());

			commentLayout.setVisibility(View.GONE);

			// An isWatch of "0" shows the follow button and hides the unfollow one; any other
			// value does the reverse. Both buttons get listeners holding the owner, whichever one
			// is visible.
			if (owner.getIsWatch().equals("0")) {
				noAttentionButton.setVisibility(View.VISIBLE);
				attentionButton.setVisibility(View.GONE);
			} else {
				noAttentionButton.setVisibility(View.GONE);
				attentionButton.setVisibility(View.VISIBLE);
			}

			noAttentionButton.setOnClickListener(new FollowClickListener(this,
					owner));

			attentionButton.setOnClickListener(new UnfollowClickListener(this,
					owner));
		} else {
			firstLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			publishDataText.setText(content.getTimeUp());
			publishTimeText.setText(content.getTimeDown());
			// When a post has no images the icon is cleared, so a view bound earlier to a post
			// with an image doesn't keep showing it; when there are images, only the first one is
			// shown.
			if (content.getContentImg().size() != 0) {
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
						content.getContentImg().get(0)
								.getImgUrl(), 100, 100), publishIconView,
						context);
			} else {
				publishIconView.setImageDrawable(null);
			}
			publishContentText.setText(content.getContent());
		}
		// Set for every position, including 0, where commentLayout is GONE and so can't be tapped.
		commentLayout.setOnClickListener(new CommentClickListener(this, content));
	}
}
