/*
 * One row of the comment list. bindItem fills in a 96x96 avatar, the date, the user name and the
 * comment text. It then attaches a click listener to the content area carrying the item and its
 * position, and another to the avatar carrying the item. The adapter sets the CommentItemListener
 * through setListener, and the click listeners receive this view.
 */
package com.zalvedex.model.find.home.comment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.FindCommentItem;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.find_for_comment_item)
public class FindForCommentItemView extends LinearLayout {

	@ViewById
	ImageView avatarImage;

	@ViewById
	TextView timeText;

	@ViewById
	TextView userNameText;
  
	@ViewById
	TextView contentText;

	@ViewById
	RelativeLayout itemLayout;
	
	@ViewById
	RelativeLayout rightLayout;

	CommentItemListener listener;

	Context context;

	public FindForCommentItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void setListener(CommentItemListener listener) {
		this.listener = listener;
	}

	public void bindItem(FindCommentItem item, int position) {
		// The avatar URL is requested at 96 by 96 through ImageUtils before it is displayed.
		String imageUrl = ImageUtils.getSizedImageUrl(context, item.getUserImgUrl(), 96, 96);
		ImageLoader.displayImage(imageUrl, avatarImage, context);
		timeText.setText(item.getCreateDate());
		userNameText.setText(item.getUserName());
		contentText.setText(item.getComment());
		// New listeners are created on each bind, so a reused row always reports its current item
		// and position.
		rightLayout.setOnClickListener(new CommentContentClickListener(this,item,position));
		avatarImage.setOnClickListener(new AvatarClickListener(this,item));
	}	
}
