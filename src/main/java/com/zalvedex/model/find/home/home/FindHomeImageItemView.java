/*
 * A LinearLayout item that shows one square image, each side a third of the combined action bar
 * and status bar height reported by ImageUtils. The image field must be bound before loadImage is
 * called.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_home_images_item_layout)
public class FindHomeImageItemView extends LinearLayout{

	@ViewById
	ImageView image;
	
	public FindHomeImageItemView(Context context) {
		super(context);	
	}
	
	public void loadImage(String imgUrl){
		// For example, a height of 150 px gives a 50×50 view, and 50×50 is also the size requested
		// from getSizedImageUrl. Integer division drops any remainder, so 151 px still gives 50.
		int size = ImageUtils.getActionBarAndStatusBarHeight(getContext());
		image.setLayoutParams(new LinearLayout.LayoutParams(size/3, size/3));
		ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getContext(), imgUrl, size/3, size/3), image,getContext());
	}
	
}
