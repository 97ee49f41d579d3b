/*
 * Completes FindHomeItemView. The constructor registers this view with a private notifier and
 * obtains the three adapter beans. build calls onFinishInflate, whose first run inflates
 * find_home_item_layout and fires the notifier. onViewChanged then assigns each view field by
 * resource id and attaches click listeners that call the base-class handlers. An instance must
 * have gone through onFinishInflate, for example through build, before bind is used.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.CollapsibleTextView;
import com.zalvedex.mtools.view.NoScrollGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeItemView_ extends FindHomeItemView implements OnViewChangedListener
{

	private boolean initialized = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public FindHomeItemView_(Context context)
	{
		super(context);
		initViewNotifier();
	}

	public static FindHomeItemView build(Context context)
	{
		FindHomeItemView_ instance = new FindHomeItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate()
	{
		// The flag stops the layout from being inflated and bound twice when onFinishInflate runs
		// again after build.
		if (!initialized)
		{
			initialized = true;
			inflate(getContext(), R.layout.find_home_item_layout, this);
			viewNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void initViewNotifier()
	{
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The adapters are fetched while viewNotifier is the current notifier. They are in place
		// before bind, which hands them data.
		praiseAdapter = FindHomePraiseUsersAdapter_.getInstance_(getContext());
		imagesAdapter = FindHomeImagesAdapter_.getInstance_(getContext());
		commentAdapter = com.zalvedex.model.find.home.comment.FindCommentAdapter_.getInstance_(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		commentCount = (TextView) hasViews.findViewById(R.id.find_comment_count_tv);
		praiseList = (NoScrollGridView) hasViews.findViewById(R.id.find_praise_list_nsgv);
		praiseButton = (RelativeLayout) hasViews.findViewById(R.id.find_home_praise_bt);
		praiseIcon = (ImageView) hasViews.findViewById(R.id.find_home_praise_bt_icon_iv);
		commentView = (RelativeLayout) hasViews.findViewById(R.id.find_comment_view_rl);
		content = (CollapsibleTextView) hasViews.findViewById(R.id.desc_collapse_tv);
		commentButton = (RelativeLayout) hasViews.findViewById(R.id.find_home_comment_bt);
		commentList = (NoScrollGridView) hasViews.findViewById(R.id.find_comment_list_nsgv);
		avatar = (ImageView) hasViews.findViewById(R.id.find_user_avartors_iv);
		focusProgress = (ProgressBar) hasViews.findViewById(R.id.find_attention_pb);
		focusButton = (Button) hasViews.findViewById(R.id.find_user_focus_bt);
		praiseText = (TextView) hasViews.findViewById(R.id.find_home_praise_bt_icon_tv);
		imagesGrid = (NoScrollGridView) hasViews.findViewById(R.id.find_home_images_nsgv);
		praiseProgress = (ProgressBar) hasViews.findViewById(R.id.find_praise_pb);
		userName = (TextView) hasViews.findViewById(R.id.find_home_user_name_tv);
		watchCommentsText = (TextView) hasViews.findViewById(R.id.find_home_wath_comments_tv);
		praiseView = (RelativeLayout) hasViews.findViewById(R.id.find_praise_view_rl);
		lastActivityTime = (TextView) hasViews.findViewById(R.id.find_home_last_activity_time_tv);
		singleImage = (ImageView) hasViews.findViewById(R.id.find_home_image_iv);
		praiseCount = (TextView) hasViews.findViewById(R.id.find_praise_count_tv);
		deleteButton = (Button) hasViews.findViewById(R.id.find_home_delete_bt);
		// A tap on the avatar opens the entry author's home through onUserNameClick.
		View view = hasViews.findViewById(R.id.find_user_avartors_iv);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeItemView_.this.onUserNameClick();
				}
			});
		}
		// Each listener is attached only if its view exists in the layout; a missing id leaves
		// that action without a handler.
		view = hasViews.findViewById(R.id.find_home_wath_comments_tv);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeItemView_.this.onWatchCommentsClick();
				}
			});
		}
		view = hasViews.findViewById(R.id.find_home_comment_bt);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeItemView_.this.onCommentButtonClick();
				}
			});
		}
		view = hasViews.findViewById(R.id.find_home_praise_bt);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeItemView_.this.onPraiseClick();
				}
			});
		}
		// Taps on the follow button go to onFocusClick, which picks follow or unfollow from the
		// entry's flag.
		view = hasViews.findViewById(R.id.find_user_focus_bt);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeItemView_.this.onFocusClick();
				}
			});
		}
		// The delete button opens the confirmation dialog instead of deleting directly.
		view = hasViews.findViewById(R.id.find_home_delete_bt);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeItemView_.this.showDeleteDialog();
				}
			});
		}
	}
}
