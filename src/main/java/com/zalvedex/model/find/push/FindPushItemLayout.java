/*
 * A grid cell that shows either the add-image icon or a local image file, sized to a square one
 * fifth of the screen width. bindImage chooses between the two from the UploadImage flag, and file
 * images are loaded asynchronously through Universal Image Loader.
 */
package com.zalvedex.model.find.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.UploadImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_upload_pic)
public class FindPushItemLayout extends LinearLayout {

	private Context context;

	@ViewById
	ImageView imageView;

	public FindPushItemLayout(Context context) {
		super(context);
		this.context = context;
	}

	public void bindImage(UploadImage image, final int position) {

		// Power-of-two downsampling, RGB_565 and memory caching keep the decoded thumbnails small.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.nopic)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		int screenWidth = ImageUtils.getScreenWidth(context);
        // Example: a 1080-pixel-wide screen gives 216 by 216 pixel cells.
        int imageWidth = screenWidth / 5;
        Logger.log("position=%d", position);
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

		if (image.isAddImages()) {
			imageView.setImageResource(R.drawable.find_icon_add_image);
		} else {
			Logger.log("local image url== %s", image.getImagePath());
			// loadImage delivers the decoded bitmap to the listener instead of a view, so what the
			// cell shows depends on PushImageLoadingListener.
			ImageLoader.getInstance().loadImage("file:///" + image.getImagePath(),
					options, new PushImageLoadingListener(this));
		}
	}
}
