/*
 * Row view for one feedback entry. bind copies the entry's date, text and first official reply
 * into the child text views and shows up to three thumbnails. The child views must be injected
 * from feedback_item_layout before bind is called.
 */
package com.zalvedex.model.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.FeedBackItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.feedback_item_layout)
public class FeedBackItemView extends LinearLayout {
	@ViewById
	TextView dateline;
	@ViewById
	TextView content;
	@ViewById
	TextView replyText;
	@ViewById
	ImageView firstImage;
	@ViewById
	ImageView secondImage;
	@ViewById
	ImageView thirdImage;
	private Context context;

	public FeedBackItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 数据流向UI
	 * 
	 * @param item
	 */
	void bind(FeedBackItem item) {
		dateline.setText("我反馈于："+item.getDateline());
		content.setText(item.getContent());
		String replyTxt;
		// An empty reply list shows a pending-reply placeholder; otherwise only the first reply's
		// content is shown, and any later replies are not.
		if (item.getReply().size() == 0) {
			replyTxt = "官方回复中";
		} else {
			replyTxt = item.getReply().get(0).getContent();
		}
		replyText.setText(replyTxt);

		// Each thumbnail is requested as a square sized by the height_144 dimension, truncated to
		// whole pixels by the int cast.
		int size = (int) context.getResources().getDimension(
				R.dimen.height_144);
		// The image count decides how many of the three slots are made visible and loaded, in
		// order; unused slots are set to GONE so that images left from an earlier bind of the same
		// view are hidden.
		switch (item.getImages().length) {
		case 0:
			firstImage.setVisibility(View.GONE);
			secondImage.setVisibility(View.GONE);
			thirdImage.setVisibility(View.GONE);
			break;
		case 1:
			firstImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					item.getImages()[0], size, size), firstImage, context);
			secondImage.setVisibility(View.GONE);
			thirdImage.setVisibility(View.GONE);
			break;
		case 2:
			firstImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					item.getImages()[0], size, size), firstImage,
					context);
			secondImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					item.getImages()[1], size, size), secondImage,
					context);
			thirdImage.setVisibility(View.GONE);
			break;
		case 3:
			firstImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					item.getImages()[0], size, size), firstImage,
					context);
			secondImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					item.getImages()[1], size, size), secondImage,
					context);
			thirdImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
					item.getImages()[2], size, size), thirdImage,
					context);
			break;
		}
	}
}
