/*
 * Row view for one comment that copies its content, user name, formatted creation time and point
 * value into the four views of the review_item layout. The view fields are set by the
 * ShopOperableDetailItemView_ subclass, so bindComment must run on an instance built through it.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.FormatUtils;
import com.zalvedex.vo.ShopComment;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.review_item)
public class ShopOperableDetailItemView extends LinearLayout {

	@ViewById(R.id.shop_detail_comment_username_tv)
	TextView usernameText;
	
	@ViewById(R.id.shop_detail_comment_time_tv)
	TextView timeText;
	
	@ViewById(R.id.shop_detail_comment_content_tv)
	TextView contentText;
	
	@ViewById(R.id.shop_detail_comment_ratingBar)
	RatingBar ratingBar;
	
	public ShopOperableDetailItemView(Context context) {
		super(context);
	}
	
	public void bindComment(ShopComment comment) {
		contentText.setText(comment.getContent());
		usernameText.setText(comment.getUser_name());
		// create_time goes through Long.valueOf before it is formatted, so it must be numeric.
		timeText.setText(FormatUtils.formatDate(Long.valueOf(comment.getCreate_time())));
		ratingBar.setProgress(Integer.valueOf(comment.getPoint()));
	}
}
