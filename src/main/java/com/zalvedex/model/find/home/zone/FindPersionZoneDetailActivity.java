/*
 * Shows one post on its own screen, built once in onCreate from the intent extras. It fills the
 * title bar, the post's two time parts joined by a space, its text, and a column of square
 * pictures.
 */
package com.zalvedex.model.find.home.zone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.FindImgArr;
import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

/**
 * One post of a zone: its date, text and all its pictures. The "content" extra is the post; the
 * "item" extra, when given, is the zone's owner, whose name is the title.
 */
public class FindPersionZoneDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_persion_zone_detail_layout);
		// The content extra is required: content is used below with no null check.
		FindPersionZoneItemContent content = (FindPersionZoneItemContent) getIntent().getSerializableExtra("content");
		// item may be absent, as ContentClickListener sends only the content; the title then falls
		// back to a fixed text.
		FindPersionZoneItem item = (FindPersionZoneItem) getIntent().getSerializableExtra("item");

		((TextView) findViewById(R.id.tv_title)).setText(item != null ? item.getUserName() : "张贴详情");
		findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left title button closes this screen.
				finish();
			}
		});
		((TextView) findViewById(R.id.find_zone_detail_time_tv)).setText(content.getTimeUp() + " "
				+ content.getTimeDown());
		((TextView) findViewById(R.id.find_zone_detail_content_tv)).setText(content.getContent());

		// One full-width square picture under the other.
		LinearLayout imagesLayout = (LinearLayout) findViewById(R.id.find_zone_detail_images_ll);
		// Screen width is both each picture's height and the size asked of the server, so every
		// picture is a square, e.g. 1080 px wide gives 1080 by 1080.
		int width = ImageUtils.getScreenWidth(this);
		// A post with no picture list shows no pictures.
		if (content.getContentImg() != null) {
			for (FindImgArr img : content.getContentImg()) {
				ImageView imageView = new ImageView(this);
				// CENTER_CROP fills the square, trimming the part of the picture that falls
				// outside it.
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width));
				// Each view is added before its load starts, so the column keeps the list order in
				// whatever order the pictures arrive.
				imagesLayout.addView(imageView);
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(this, img.getImgUrl(), width, width), imageView, this);
			}
		}
	}
}
